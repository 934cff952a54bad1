// Stand-in for Play in-app review: handle needed to launch the review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
