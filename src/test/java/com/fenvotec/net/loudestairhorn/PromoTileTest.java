/*
 * Checks the promo tile end to end. The HTTPS proxy properties send the app's requests to a local
 * port, and a default socket factory built from stubs/promo/promo.p12 lets the connection to the
 * local server succeed. With nothing listening there, 22 seconds of use must leave the grid at one
 * tile per horn. PromoServer then serves stubs/promo/www on that port, and over four rounds a
 * promo tile must appear, show one of the served images, open its store page when tapped and
 * vanish when rebound while a new image loads.
 */
package com.fenvotec.net.loudestairhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;

import javax.net.ssl.HttpsURLConnection;

import promo.PromoServer;
import widget.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoTileTest {
    /**
     * Kept in a field so stopServer can close it even when an assertion fails mid-test.
     */
    private ServerSocket server;

    @After
    public void stopServer() throws IOException {
        // System properties are JVM-wide, so leaving them set would route later tests' HTTPS to a
        // closed port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        if (server != null) {
            server.close();
        }
    }

    // the user comes back to the main screen every half second, so the grid refreshes
    private static void useFor(ActivityController<MainActivity> main, long seconds) throws InterruptedException {
        // Two half-second steps per second, e.g. 22 seconds gives 44 pause and resume cycles.
        // Idling before and after each cycle lets background results and onResume work both run.
        for (long t = 0; t < seconds * 2; t++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void promoTileAppearsOnceServedAndOpensTheStorePage() throws Exception {
        int port;
        // Binding to port 0 gets a free port from the system. The socket is then closed so
        // PromoServer can bind the same port later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        HttpsURLConnection.setDefaultSSLSocketFactory(PromoServer.tls(Paths.get("stubs/promo/promo.p12")).getSocketFactory());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = main.get().findViewById(R.id.gridView);
        useFor(main, 22);
        assertEquals(Airhorn.hornCount, grid.getCount());

        server = PromoServer.start(port, Paths.get("stubs/promo/www"));
        for (int tap = 0; tap < 4; tap++) {
            // Waits up to 30 seconds of use for the tile to appear before the count is checked.
            for (int wait = 0; wait < 30 && grid.getCount() == Airhorn.hornCount; wait++) {
                useFor(main, 1);
            }
            assertEquals(Airhorn.hornCount + 1, grid.getCount());
            Bitmap tile = main.get().grid.gridItems.get(Airhorn.hornCount).bitmap;
            int served = tile.getPixel(10, 10);
            // The top-left pixel tells which of the two served images arrived, and that picks the
            // store link expected below.
            assertTrue(served == 0xFF3949AB || served == 0xFF00897B);
            assertEquals(0xFFFF6D00, tile.getPixel(tile.getWidth() - 5, tile.getHeight() - 5));

            grid.performItemClick(grid.getChildAt(Airhorn.hornCount), Airhorn.hornCount, 0);
            Intent store = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(served == 0xFF3949AB ? "market://details?id=com.example.hornpro"
                    : "market://details?id=com.example.sirens", store.getDataString());
            assertEquals(11, PrefsStore.getInt("nativeAd1"));
            // the tap loads a new image: a bind of the ad tile meanwhile drops it
            for (int wait = 0; wait < 500 && !main.get().grid.nativeAd.isLoading(); wait++) {
                Thread.sleep(10);
            }
            // getView with a null convertView makes the adapter build the tile afresh, as a bind
            // does. The test expects the count to fall back to the horns alone.
            grid.getAdapter().getView(Airhorn.hornCount, null, grid);
            assertEquals(Airhorn.hornCount, grid.getCount());
            // One more second of use lets the grid refresh before the next round waits for the
            // tile again.
            useFor(main, 1);
        }
    }
}
