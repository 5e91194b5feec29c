/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here: a full-screen ad that
 * loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final NoAd noAd = new NoAd();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        noAd.load();
    }

    public void setAdListener(AdListener adListener) {
        noAd.listener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
