/*
 * Tests the indicator drawers under Robolectric, since RectF is an Android class. It checks the
 * factory's choice of drawer for each animation type, and the rects and sizes each drawer works
 * out from scroll offset, progress and current value. Every test uses one style whose item shape
 * is 10 by 6.
 */
package indicator.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import indicator.AnimationType;
import indicator.IndicatorStyle;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private static IndicatorStyle style(AnimationType type) {
        return new IndicatorStyle(type, new IndicatorStyle.ItemParams(null, 10, 20, 4f),
                new IndicatorStyle.Shape(new IndicatorStyle.ItemSize(10f, 6f)));
    }

    @Test
    public void factoryGivesDrawerOfEachType() {
        assertTrue(DrawerFactory.createDrawer(style(AnimationType.SCALE)) instanceof ScaleDrawer);
        assertTrue(DrawerFactory.createDrawer(style(AnimationType.WORM)) instanceof WormDrawer);
        assertTrue(DrawerFactory.createDrawer(style(AnimationType.SLIDER)) instanceof SliderDrawer);
    }

    @Test
    public void wormStretchesRightThenPullsLeft() {
        Drawer worm = new WormDrawer(style(AnimationType.WORM));
        worm.setScrollOffset(20);
        worm.setProgress(0, 0.25f);
        // Every expected rect is 6 tall, from y 47 to 53 around the centre 50. At progress 0.25
        // the worm is 20 wide, twice the shape's width of 10.
        assertEquals(new RectF(95, 47, 115, 53), worm.calculateRect(100, 50));
        worm.setProgress(0, 0.75f);
        worm.setCurrentValue(4);
        // At 0.75 with current value 4, the worm shrinks to 14 wide and lies right of the centre
        // x, from 108 to 122.
        assertEquals(new RectF(108, 47, 122, 53), worm.calculateRect(100, 50));
    }

    @Test
    public void sliderMovesWithProgress() {
        Drawer slider = new SliderDrawer(style(AnimationType.SLIDER));
        slider.setScrollOffset(20);
        slider.setProgress(0, 0.25f);
        // At 0.25 the slider keeps the shape's width of 10 and starts at the centre x.
        assertEquals(new RectF(100, 47, 110, 53), slider.calculateRect(100, 50));
        slider.setProgress(0, 0.75f);
        slider.setCurrentValue(4);
        // At 0.75 with value 4 it is only 4 wide, from 113 to 117.
        assertEquals(new RectF(113, 47, 117, 53), slider.calculateRect(100, 50));
    }

    @Test
    public void scaleMovesSizesBetweenNormalAndSelected() {
        Drawer scale = new ScaleDrawer(style(AnimationType.SCALE));
        scale.setProgress(2, 0.3f);
        // With index 2 animating at progress 0.3, sizes are expected to fall from 17 at index 2 to
        // 13 at index 3 and 10 at index 4.
        assertEquals(17, scale.getSelectedSize(2));
        assertEquals(13, scale.getSelectedSize(3));
        assertEquals(10, scale.getSelectedSize(4));
        assertEquals(6.8f, scale.getRadius(2), 1e-4f);
        // The rect is 20 by 20 around the centre (100, 50).
        assertEquals(new RectF(90, 40, 110, 60), scale.calculateRect(100, 50));
    }
}
