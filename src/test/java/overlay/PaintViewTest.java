/*
 * Checks that a PaintView laid out at 20 by 20 paints blue at its centre and that it consumes a
 * touch.
 */
package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {
    @Test
    public void fillsBlueAndTakesTouches() {
        PaintView view = new PaintView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertEquals(Color.BLUE, bitmap.getPixel(10, 10));
        // Returning true for ACTION_DOWN at (5, 5) claims the gesture, so the view would go on to
        // receive its moves and the up event.
        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }
}
