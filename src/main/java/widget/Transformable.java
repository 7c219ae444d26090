/*
 * Places and scales a drawn shape: applyTransform turns center, size and the scale factors into a
 * scale-then-translate matrix and the matching bounds. The constructor leaves origin, size and
 * center null, so subclasses set them and call computeFitScale first.
 */
package widget;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformable {
    public Vec2 center;
    public Vec2 origin;
    public Vec2 fitScale;
    public Vec2 size;
    public Vec2 baseScale;
    public RectF bounds;
    public Matrix matrix;
    Timer timer;

    public Transformable() {
        baseScale = new Vec2(1f, 1f);
        bounds = new RectF();
        matrix = new Matrix();
    }

    public void computeFitScale() {
        // Ratio of origin to size on each axis.
        fitScale = new Vec2(origin.x / size.x, origin.y / size.y);
    }

    public void applyTransform(Vec2 translation, float scale) {
        // Scale is capped at 1. Example: size 100 by 40, fit and base scale 1, scale .5, center
        // (200, 100) and no translation give offset (25, 10) and bounds 175, 90, 225, 110.
        if (scale > 1f) {
            scale = 1f;
        }
        Vec2 offset = new Vec2(
                size.x * 0.5f * scale * fitScale.x * baseScale.x,
                size.y * 0.5f * scale * fitScale.y * baseScale.y);
        matrix.setScale(scale * fitScale.x * baseScale.x,
                scale * fitScale.y * baseScale.y);
        matrix.postTranslate(center.x - offset.x + translation.x,
                center.y - offset.y +  translation.y);
        bounds.set(
                center.x - offset.x + translation.x,
                center.y - offset.y + translation.y,
                center.x + offset.x + translation.x,
                center.y + offset.y + translation.y);
    }
}
