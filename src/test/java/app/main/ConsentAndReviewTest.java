/*
 * Robolectric tests of what MainActivity's startup triggers: the consent dialog with its ad-free
 * choice, and the review prompt counted by launches. The review steps are read as log messages
 * under the ReviewManager tag. Stored prefs carry over between starts within one test, and the
 * counting depends on that.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.fenvotec.net.loudestairhorn.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndReviewTest {

    private static MainActivity start() {
        // Clearing the shadow dialogs means only dialogs from this launch are seen.
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static long logged(String message) {
        // Counts how often a message was logged across all launches so far.
        return ShadowLog.getLogsForTag("ReviewManager").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void consentIsAskedOnceAndAdFreeOpensTheStore() {
        MainActivity first = start();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog offers three choices. Picking the third starts a store view for the ad-free
        // package.
        assertEquals(3, consent.getListView().getCount());
        shadowOf(consent).clickOnItem(2);
        assertEquals("market://details?id=com.example.loudestairhornnoads",
                shadowOf(first).getNextStartedActivity().getDataString());
        start();
        // A second launch shows no dialog, so the earlier choice is remembered.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thirdStartOnlineLaunchesTheReviewOnce() {
        for (int launch = 1; launch <= 4; launch++) {
            start();
            // Launches 1 and 2 log no request. From launch 3 on, the count stays at 1, so the flow
            // is requested only once.
            assertEquals(launch >= 3 ? 1 : 0, logged("review flow requested"));
        }
        assertEquals(1, logged("review flow launched"));
    }

    @Test
    public void thirdStartOfflinePostponesTheReview() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the third launch cannot show the review.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity last = null;
        for (int launch = 1; launch <= 3; launch++) {
            last = start();
        }
        // showAt, read with 3 as the fallback, has moved to 4, so the offline third launch puts
        // the prompt off by one launch.
        assertEquals(4, ReviewHelper.getStoredInt(last, "showAt", 3));
        assertEquals(0, logged("review flow requested"));
        assertFalse(ReviewHelper.isNetworkAvailable(last));
    }
}
