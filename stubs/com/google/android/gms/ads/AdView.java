/* Stand-in for Google Mobile Ads, written for this app: only the members the app calls; no ad is fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view in place of the banner. */
public class AdView extends View {
    private AdListener mAdListener;

    public AdView(final Context pContext) {
        super(pContext);
    }

    public void setAdSize(final AdSize pAdSize) {
    }

    public void setAdUnitId(final String pAdUnitId) {
    }

    public void setAdListener(final AdListener pAdListener) {
        this.mAdListener = pAdListener;
    }

    public void loadAd(final AdRequest pAdRequest) {
        pAdRequest.answer(this.getContext(), () -> this.mAdListener.onAdLoaded(), this.mAdListener::onAdFailedToLoad);
    }

    public void destroy() {
    }
}
