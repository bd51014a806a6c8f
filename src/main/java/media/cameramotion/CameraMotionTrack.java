/*
 * Holds an id, a count and paired 2D and 3D point arrays. It checks that twice the 2D length
 * equals three times the 3D length, for example 6 and 4. Variant 1 checks through Asserts and any
 * other variant through Checks, and long products keep large lengths from overflowing.
 */
package media.cameramotion;

import platform.Asserts;
import util.Checks;

public final class CameraMotionTrack {
    public final int count;
    public final int id;
    public final float[] points2d;
    public final float[] points3d;

    public CameraMotionTrack(int id, float[] points2d, float[] points3d, int count, int variant) {
        if (variant == 1) {
            this.id = id;
            Asserts.checkArgument((long) points2d.length * 2L == (long) points3d.length * 3L);
            this.points2d = points2d;
            this.points3d = points3d;
            this.count = count;
        } else {
            this.id = id;
            Checks.checkArgument((long) points2d.length * 2L == (long) points3d.length * 3L);
            this.points2d = points2d;
            this.points3d = points3d;
            this.count = count;
        }
    }
}
