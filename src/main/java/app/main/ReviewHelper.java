/*
 * Counts app launches and requests the Play in-app review flow on the launch whose count equals a
 * stored target, "showAt", which defaults to 3. When the device is offline or the review request
 * fails, the target moves up by one, so the next launch tries again. Both counters live in a
 * preferences file named from the package name, which getStoredInt and storeInt share. trackLaunch
 * needs an Activity context whenever a review can launch.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewHelper {

    public static int getStoredInt(Context context, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "review", Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isConnected();
        }
        return connected;
    }

    /**
     * The completion result of the review flow is ignored.
     */
    private static void onTaskDone(Task task){

    }

    private static void launchReviewFlow(ReviewManager reviewManager, Context context, Task<ReviewInfo> task1){
        if(task1.isSuccessful()) {
            // We got the ReviewInfo object
            ReviewInfo reviewInfo = task1.getResult();
            // The cast throws ClassCastException if trackLaunch was given a non-Activity context.
            reviewManager.launchReviewFlow((Activity)context, reviewInfo)
                    .addOnCompleteListener(task -> onTaskDone(task));
        }else {
            // the request failed, so try again at the next launch
            storeInt(context, "showAt", (getStoredInt(context, "showAt", 3)+1));
        }
    }

    public static void storeInt(Context context, String key, int value){
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "review", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).apply();
    }

    public static void trackLaunch(Context context){
        // Read-modify-write: the first launch turns the default 0 into 1.
        storeInt(context, "launchTime", (getStoredInt(context, "launchTime", 0)+1));
        int launchTime = getStoredInt(context, "launchTime", 0);
        int showAt = getStoredInt(context, "showAt", 3);
        Log.e("app", "LauchedTime "+launchTime+"showAt"+showAt);
        // Example: launches 1 and 2 return here, and launch 3 matches the default target 3. After
        // a successful request the target stays at 3 while the count keeps rising, so later
        // launches never match again.
        if(launchTime != showAt) return;
        if(!isNetworkAvailable(context)){
            // Example: offline on launch 3 stores showAt 4, so launch 4 makes the next attempt.
            storeInt(context, "showAt", (getStoredInt(context, "showAt", 3)+1));
            return;
        }
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewFlow(reviewManager, context, task));
    }

}
