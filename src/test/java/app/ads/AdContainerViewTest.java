/*
 * Robolectric checks of how AdContainerView measures and lays out at xhdpi. With no ad size set,
 * it measures 0x0 and logs an error. When its only child is gone, it takes the ad size in pixels.
 * With a visible child, it takes the child's size and centres the child in a larger box.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdContainerViewTest {
    /**
     * An unspecified spec lets the view choose its own size.
     */
    private static final int ANY = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    private final AdContainerView view = new AdContainerView(RuntimeEnvironment.getApplication());

    @Test
    public void measuresToBannerSizeWithoutVisibleChild() {
        view.measure(ANY, ANY);
        assertEquals("0x0", view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
        // The first message under the Ads tag comes from measuring with no ad size.
        assertEquals("Unable to retrieve ad size.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        view.setAdSize(new AdSize(320, 50));
        View gone = new View(view.getContext());
        gone.setVisibility(View.GONE);
        view.addView(gone, new LayoutParams(10, 10));
        view.measure(ANY, ANY);
        // xhdpi is density 2, so a 320x50 dp banner measures 640x100 pixels; the gone child is
        // ignored.
        assertEquals("640x100", view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
    }

    @Test
    public void sizesFromChildAndCentresIt() {
        View child = new View(view.getContext());
        view.addView(child, new LayoutParams(100, 60));
        view.setAdSize(new AdSize(320, 50));
        view.measure(ANY, ANY);
        // The visible child decides the size, giving 100x60 rather than 640x100.
        assertEquals("100x60", view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        // The child is centred: (400 - 100) / 2 = 150 and (300 - 60) / 2 = 120.
        assertEquals(150, child.getLeft());
        assertEquals(120, child.getTop());
    }
}
