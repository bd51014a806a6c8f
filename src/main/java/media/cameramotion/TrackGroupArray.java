/*
 * Keeps the given tracks in the varargs array itself, without copying it.
 */
package media.cameramotion;

public final class TrackGroupArray {
    public final CameraMotionTrack[] groups;

    public TrackGroupArray(CameraMotionTrack ... groups) {
        this.groups = groups;
    }
}
