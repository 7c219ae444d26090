/*
 * Overlay view that fills its whole canvas with blue on each draw and records where the latest
 * touch happened.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.main.OverlayImageView;

public class PaintView extends OverlayImageView {

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLUE);

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // A Paint is built only once the view has a positive size, so a zero-size layout leaves
        // paint null.
        if (width > 0 && height > 0) {
            initPaints();
        }
    }


    /**
     * Returning true claims every touch event for this view; only the last x and y are kept.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        lastX = e.getX();

        lastY = e.getY();

        e.getAction();

        return true;
    }

    protected PaintView(Context context) {
        super(context, null, null, false);

    }

    private void initPaints() {
        paint = new Paint();
        paint.setColor(0xff220022);
    }

    private float lastX;
    private float lastY;

    Paint paint;
}
