/*
 * Draws one string at a fixed point with a bold anti-aliased paint; the constructors shift the
 * given Vec2 in place so the text sits centered on it.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class TextLabel {

    Paint paint;
    String text;
    private Vec2 position;

    public TextLabel(Vec2 position, float textSize) {
        paint = new Paint();
        Log.e("mmg", "TextUi instantiated with textSize: " + textSize);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        paint.setColor(0xffffff44);
        Rect rect = new Rect();
        // Measures only the first character to get a glyph height, then moves the baseline down by
        // half of it; text stays null until setText.
        paint.getTextBounds("11", 0, 1, rect);
        position.y += rect.height() * 0.50f;
        this.position = position;
    }

    public TextLabel(String text, Vec2 position, float relativeSize) {
        this.text = text;
        paint = new Paint();
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        paint.setColor(0xffffff44);

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Width grows in proportion to text size, so relativeSize becomes the target width in
        // pixels: text 40 wide at the default size with relativeSize 200 gets five times that
        // size.
        paint.setTextSize(paint.getTextSize() * relativeSize / rect.width());
        paint.getTextBounds(text, 0, text.length(), rect);
        position.y += rect.height() * 0.50f;
        position.x -= rect.width() * 0.5f;
        this.position = position;
    }

    public void draw(Canvas canvas) {
        canvas.drawText(text, position.x, position.y, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setText(String text) {
        this.text = text;
    }
}
