/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here: only the members
 * AdBanner and AdFull call. It serves no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
