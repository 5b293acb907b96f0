/*
 * Abstract factory for an Android Path built from a left, top, width and height.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathFactory {
    public abstract Path buildPath(float left, float top, float width, float height);
}
