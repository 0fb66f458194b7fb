/* Stand-in for Google Mobile Ads, written for this app: only the members the app calls; no ad is fetched or shown. */
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(final int pCode, final String pMessage) {
        this.mCode = pCode;
        this.mMessage = pMessage;
    }

    public int getCode() {
        return this.mCode;
    }

    public String getMessage() {
        return this.mMessage;
    }

    @Override
    public String toString() {
        return this.mCode + " - " + this.mMessage;
    }
}
