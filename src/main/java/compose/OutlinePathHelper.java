/*
 * Sets an Outline's path from a ShapePath; only a PlatformPath carries the needed
 * android.graphics.Path, so any other shape path throws UnsupportedOperationException.
 */
package compose;

import android.graphics.Outline;

import graphics.PlatformPath;
import graphics.ShapePath;

public final class OutlinePathHelper {
    public static final OutlinePathHelper INSTANCE = new OutlinePathHelper();

    public final void applyPath(Outline outline, ShapePath path) {
        if (path instanceof PlatformPath) {
            outline.setPath(((PlatformPath) path).path);
            return;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }
}
