/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here: what its AdView and
 * InterstitialAd share. It serves no ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoAd implements Runnable {
    /**
     * The real service's code for a request that found no ad.
     */
    private static final int ERROR_CODE_NO_FILL = 3;

    AdListener listener;

    /**
     * Posts the answer, so it comes after loadAd has returned; both callers set their listener
     * right after loadAd.
     */
    void load() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
