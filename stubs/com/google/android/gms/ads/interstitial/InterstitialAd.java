/* Stand-in for Google Mobile Ads, written for this app: only the members the app calls; no ad is fetched or shown. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback mFullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(final Context pContext, final String pAdUnitId, final AdRequest pAdRequest,
                            final InterstitialAdLoadCallback pLoadCallback) {
        pAdRequest.answer(pContext, () -> pLoadCallback.onAdLoaded(new InterstitialAd()), pLoadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback pFullScreenContentCallback) {
        this.mFullScreenContentCallback = pFullScreenContentCallback;
    }

    /** Nothing is shown: the ad reports later on the main looper that it was dismissed. */
    public void show(final Activity pActivity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.mFullScreenContentCallback != null) {
                this.mFullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
