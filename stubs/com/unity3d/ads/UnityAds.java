// Stand-in for the Unity Ads SDK: loads always fill and shows complete, with test hooks.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    // Test hook: when non-null, the next load fails with this error, then it resets to null.
    public static UnityAdsLoadError nextLoadError;

    private static IUnityAdsShowListener lastShowListener;
    private static String lastShowPlacement;

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsShowError { NOT_READY, INTERNAL_ERROR }

    public enum UnityAdsLoadError { INTERNAL_ERROR, NO_FILL }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        UnityAdsLoadError error = nextLoadError;
        nextLoadError = null;
        if (error != null) {
            post(() -> listener.onUnityAdsFailedToLoad(placementId, error, "Ad failed to load: " + error));
        } else {
            post(() -> listener.onUnityAdsAdLoaded(placementId));
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
            IUnityAdsShowListener listener) {
        lastShowListener = listener;
        lastShowPlacement = placementId;
        if (listener == null) {
            return;
        }
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    // Test hook: plays the user's tap on the ad being shown.
    public static void click() {
        if (lastShowListener != null) {
            lastShowListener.onUnityAdsShowClick(lastShowPlacement);
        }
    }
}
