/*
 * Draws a screen element as a filled rounded rectangle, a bitmap, or text fitted inside it, using
 * the bounds and matrix computed by Transformable. Each constructor sets origin and size before
 * computeFitScale, and center and baseScale before applyTransform, which reads them all.
 */
package widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class LabelShape extends Transformable{


    Paint fillPaint = new Paint();
    Paint bitmapPaint = new Paint();
    public Paint textPaint = new Paint();

    private float cornerRadius;
    Bitmap bitmap;

    /**
     * Corner radius is a tenth of the shorter side, so 200 by 50 gives 5; origin equals size,
     * making fitScale 1 and bounds width by height around the center.
     */
    public LabelShape(float width, float height, float centerX,
                      float centerY) {
        if (width < height) {
            cornerRadius = width * .1f;
        } else {
            cornerRadius = height * .1f;
        }
        origin = new Vec2(width, height);
        size = new Vec2(width, height);
        computeFitScale();
        center = new Vec2(centerX, centerY);
        baseScale = new Vec2(1f, 1f);
        timer = new Timer();
        applyTransform(new Vec2(0, 0), 1f);
    }

    /**
     * fitScale is origin over the bitmap size, so a 100 pixel wide bitmap with originX 50 draws 50
     * wide; cornerRadius stays 0.
     */
    public LabelShape(Bitmap bitmap, float originX,
                      float originY, float centerX, float centerY) {
        origin = new Vec2(originX, originY);
        size = new Vec2(bitmap.getWidth(), bitmap.getHeight());
        computeFitScale();
        center = new Vec2(centerX, centerY);
        baseScale = new Vec2(1f, 1f);
        timer = new Timer();
        this.bitmap = bitmap;
        applyTransform(new Vec2(0, 0), 1f);
    }

    public void drawBitmap(Canvas canvas, int originX, int originY) {
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }

    public void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
    }

    /**
     * Text size starts at sizeRatio of the bounds height and shrinks so the text spans at most 80%
     * of the bounds width: bounds 100 by 50 with ratio .5 gives 25, and text measuring 120 wide
     * drops it to 80 / 120 × 25 ≈ 16.7. The text is then centered on center, and the size stays
     * set on textPaint.
     */
    public void drawText(Canvas canvas, String text, float sizeRatio) {

        textPaint.setTextSize(bounds.height() * sizeRatio);
        Rect dimensions = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), dimensions);
        float realLength = textPaint.measureText(text, 0, text.length());

        if (bounds.width() * .8f < dimensions.width()) {
            textPaint.setTextSize(bounds.width() * .8f
                    / dimensions.width() * bounds.height() * sizeRatio);
            textPaint.getTextBounds(text, 0, text.length(), dimensions);
        }
        canvas.drawText(text, center.x - dimensions.width() * .5f,
                center.y + dimensions.height() * .5f, textPaint);
    }

    public boolean containsPoint(float x, float y) {
        Log.e("mmg", "Rect: " + bounds);
        return bounds.contains(x, y);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }
}
