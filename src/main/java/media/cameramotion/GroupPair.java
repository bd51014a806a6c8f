/*
 * Pairs two track group arrays with an index. sameGroup is true only when both are the same
 * object, not merely equal in content.
 */
package media.cameramotion;

public final class GroupPair {
    public final TrackGroupArray first;
    public final int index;
    public final TrackGroupArray second;
    public final boolean sameGroup;

    public GroupPair(TrackGroupArray first, TrackGroupArray second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
        this.sameGroup = first == second;
    }
}
