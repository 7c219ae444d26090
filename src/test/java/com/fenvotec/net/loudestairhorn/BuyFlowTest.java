/*
 * Robolectric tests around buying a horn. The main flow taps the 100-coin horn with no coins, goes
 * through the rewarded offer screen, gets a single credit of 400 coins and buys for 100. The grid
 * then opens HornActivity for that horn. Other tests check that TextLabel draws its scaled text
 * centred on its point, and that both close images dismiss the offer without asking for a video.
 */
package com.fenvotec.net.loudestairhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import widget.TextLabel;
import widget.Vec2;

@RunWith(RobolectricTestRunner.class)
public class BuyFlowTest {

    /**
     * Only a down event is sent; the board's buttons are expected to react to it alone.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void tooFewCoinsOffersAVideoThatPaysOnceThenBuyUnlocksTheHorn() {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = mainScreen.get().findViewById(R.id.gridView);
        // Position 1 is the 100-coin horn. It is not bought yet, so the grid starts the buy
        // screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ActivityController<BuyActivity> buyScreen = Robolectric.buildActivity(BuyActivity.class,
                shadowOf(mainScreen.get()).getNextStartedActivity()).setup();
        BuyActivity buy = buyScreen.get();
        TextView coins = buy.findViewById(R.id.buyCoins);

        // Starting from 0 coins, buying is unaffordable and the offer screen opens.
        buy.findViewById(R.id.buyButton).performClick();
        Intent offer = shadowOf(buy).getNextStartedActivity();
        assertEquals(RewardingActivity.class.getName(), offer.getComponent().getClassName());
        RewardingActivity rewarding = open(RewardingActivity.class, offer);
        View board = rewarding.findViewById(R.id.rewardedView);
        // A tap at the left edge, at mid-height, hits no button, so the screen stays open.
        tap(board, 2, board.getHeight() / 2f);
        assertFalse(rewarding.isFinishing());
        // the reward button's centre
        tap(board, board.getWidth() * 0.5f, board.getHeight() * 0.74f);
        assertTrue(rewarding.isFinishing());

        // Resuming with the flag set shows the video, which credits 400 coins and updates the
        // label.
        buyScreen.pause().resume();
        assertEquals(400, Airhorn.getMoney());
        assertEquals(" 400", coins.getText().toString());
        // A second resume adds nothing, because the first one cleared the flag.
        buyScreen.pause().resume();
        assertEquals(400, Airhorn.getMoney());

        // 400 coins minus the price of 100 leaves 300, and the buy screen closes.
        buy.findViewById(R.id.buyButton).performClick();
        assertEquals(300, Airhorn.getMoney());
        assertTrue(buy.isFinishing());
        mainScreen.pause().resume();
        // Runs any posted work so the grid shows the refreshed horn before the click.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The bought horn now opens its own screen instead of the buy screen.
        assertEquals(HornActivity.class.getName(),
                shadowOf(mainScreen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScaledLabelIsCentredOnItsPoint() {
        TextLabel label = new TextLabel("HORN", new Vec2(150, 100), 200);
        Bitmap drawn = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(drawn));
        int top = -1, bottom = -1;
        // Finds the first and last rows holding any pixel that is more than half opaque.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (Color.alpha(drawn.getPixel(x, y)) > 128) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
        }
        // The drawn text must be taller than 30 rows, which shows it was scaled.
        assertTrue(bottom - top > 30);
        // The middle of the inked rows must be within 2 pixels of the label's y of 100.
        assertEquals(100, (top + bottom) / 2f, 2);
    }

    @Test
    public void eitherCloseImageDismissesTheOffer() {
        for (int id : new int[] {R.id.closeButton, R.id.closeButton2}) {
            RewardingActivity rewarding = open(RewardingActivity.class, null);
            rewarding.findViewById(id).performClick();
            assertTrue(rewarding.isFinishing());
            // Closing never asks the buy screen for a video.
            assertFalse(BuyActivity.watchVideoRequested);
        }
    }
}
