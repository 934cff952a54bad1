// Stand-in for the AdMob SDK: an interstitial that always fills, with test hooks.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    // Test hook: when >= 0, the next load fails with this code, then it resets to -1.
    public static int nextLoadError = -1;
    // Test hook: the last ad passed to show.
    public static InterstitialAd lastShown;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        int code = nextLoadError;
        nextLoadError = -1;
        if (code >= 0) {
            LoadAdError error = new LoadAdError(code, "Ad failed to load: " + code,
                    "com.google.android.gms.ads");
            main.post(() -> loadCallback.onAdFailedToLoad(error));
        } else {
            main.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        lastShown = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    // Test hook: plays the user's tap on the ad.
    public void click() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }
}
