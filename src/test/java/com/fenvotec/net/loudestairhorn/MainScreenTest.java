/*
 * Runs the main screen under Robolectric with native graphics, so views draw real pixels that the
 * tests sample for colour. One test starts MainActivity, checks its grid tiles in their locked and
 * unlocked look, and checks where a tap leads. One draws an OverlayImageView by itself to check
 * where its image and lock land. One checks that coins and favourites set through Airhorn are read
 * back by a second MainActivity start.
 */
package com.fenvotec.net.loudestairhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.main.OverlayImageView;
import app.main.SharedViewState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Draws the whole tile into a bitmap of its own size and samples 30% across and half way down,
     * e.g. (30, 50) on a 100 by 100 tile. The tile must already be laid out, since
     * Bitmap.createBitmap throws on a zero width or height.
     */
    static int pixelLeftOfCentre(View tile) {
        Bitmap bitmap = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(bitmap));
        return bitmap.getPixel(tile.getWidth() * 3 / 10, tile.getHeight() / 2);
    }

    /**
     * Passes the position as the item id too, so a listener keyed on either sees the same value.
     */
    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void gridShowsEachHornLockedOnesGreyAndTapsOpenTheirScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        // One child per horn means every horn got a tile and no extra tile was added at start.
        assertEquals(Airhorn.hornCount, grid.getChildCount());
        // the second horn is blue: greyed and half transparent over the tile's red while locked
        int locked = pixelLeftOfCentre(grid.getChildAt(1));
        assertTrue(Color.red(locked) > Color.blue(locked));

        tap(grid, 0);
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // intent from the second tap.
        assertEquals(HornActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(grid, 1);
        assertEquals(BuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SharedViewState.maxCount);

        Airhorn.getHorn(1).buy();
        main.grid.refresh();
        // Runs the work the refresh posted to the main looper, so the tile is rebuilt before it is
        // sampled.
        shadowOf(Looper.getMainLooper()).idle();
        int unlocked = pixelLeftOfCentre(grid.getChildAt(1));
        assertTrue(Color.blue(unlocked) > Color.red(unlocked));
    }

    @Test
    public void aWideImageAndItsLockAreCentredInTheTile() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.WHITE);
        Bitmap lock = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        lock.eraseColor(Color.GREEN);
        OverlayImageView tile = new OverlayImageView(RuntimeEnvironment.getApplication(), wide, lock, false);
        tile.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(drawn));
        // the image spans x 10 to 90, greyed over the red border; the lock spans x 35 to 65
        assertTrue(Color.green(drawn.getPixel(85, 50)) > 100);
        assertEquals(Color.GREEN, drawn.getPixel(60, 50));
    }

    @Test
    public void coinsAndFavouritesAreKeptForTheNextStart() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Airhorn.addMoney(7);
        Airhorn.getHorn(2).setFavorite(true);
        int kept = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.avpps.noisemaker.prefs", Context.MODE_PRIVATE).getInt("money", 0);
        assertEquals(7, kept);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(7, Airhorn.getMoney());
        assertTrue(Airhorn.getHorn(2).isFavorite());
        assertTrue(!Airhorn.getHorn(1).isFavorite());
    }
}
