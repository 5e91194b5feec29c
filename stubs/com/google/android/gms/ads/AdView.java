/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here: a banner view that
 * loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final NoAd noAd = new NoAd();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        noAd.load();
    }

    public void setAdListener(AdListener adListener) {
        noAd.listener = adListener;
    }
}
