// Stand-in for Play's in-app review: completes the request with a ReviewInfo, and the launch, at once; it shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import i3.Task;

public final class ReviewManager {
    public Task requestReviewFlow() {
        Log.i("ReviewManager", "review flow requested");
        return new Task(true, new ReviewInfo());
    }

    public Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow launched");
        return new Task(true, null);
    }
}
