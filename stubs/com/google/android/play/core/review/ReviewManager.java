// Stand-in for Play in-app review: requests and launches the review flow.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    /** Test hook: when set, the next requestReviewFlow fails with it and it is reset to null. */
    public static Exception nextRequestFailure;

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Exception failure = nextRequestFailure;
        nextRequestFailure = null;
        if (failure != null) {
            return new Task<>(null, failure);
        }
        return new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null, null);
    }
}
