/* Stand-in for Google Mobile Ads, written for this app: only the members the app calls; no ad is fetched or shown. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus pInitializationStatus);
}
