package com.fenvotec.net.loudestairhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;
import java.nio.file.Paths;

import promo.PromoServer;
import widget.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoTileTest {
    private HttpServer server;

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    // the user comes back to the main screen every half second, so the grid refreshes
    private static void useFor(ActivityController<MainActivity> main, long seconds) throws InterruptedException {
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
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = main.get().findViewById(R.id.gridView);
        useFor(main, 22);
        assertEquals(Airhorn.hornCount, grid.getCount());

        server = PromoServer.start(port, Paths.get("stubs/promo/www"));
        for (int tap = 0; tap < 4; tap++) {
            for (int wait = 0; wait < 30 && grid.getCount() == Airhorn.hornCount; wait++) {
                useFor(main, 1);
            }
            assertEquals(Airhorn.hornCount + 1, grid.getCount());
            Bitmap tile = main.get().grid.gridItems.get(Airhorn.hornCount).bitmap;
            int served = tile.getPixel(10, 10);
            assertTrue(served == 0xFF3949AB || served == 0xFF00897B);
            assertEquals(0xFFFF6D00, tile.getPixel(tile.getWidth() - 5, tile.getHeight() - 5));

            grid.performItemClick(grid.getChildAt(Airhorn.hornCount), Airhorn.hornCount, 0);
            Intent store = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().startsWith("market://details?id=com.example."));
            assertNotEquals("market://details?id=com.example.retired", store.getDataString());
            assertEquals(11, PrefsStore.getInt("nativeAd1"));
            useFor(main, 1);
        }
    }
}
