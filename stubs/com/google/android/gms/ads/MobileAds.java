/* Stand-in for Google Mobile Ads, written for this app: only the members the app calls; no ad is fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Reports completion later on the main looper. */
    public static void initialize(final Context pContext, final OnInitializationCompleteListener pListener) {
        new Handler(Looper.getMainLooper()).post(() -> pListener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
