/*
 * Loads and shows a full-screen interstitial ad and reports through AdFullResult when that flow
 * ends. With isLoadDialog true the constructor starts loading at once and creates no dialog; with
 * false it only creates a LoadingDialog. loadAdWithDialogNow shows that dialog if present,
 * requests a fresh ad and shows it as soon as it loads, calling onDone after a failed load or a
 * closed ad.
 */
package com.example.mymy;

import android.content.Context;

import com.example.mymy.dialog.LoadingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdFull {

    private InterstitialAd mInterstitialAd;
    private LoadingDialog loadingDialog;

    public AdFull(Context context, boolean isLoadDialog) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.fu));
        if (isLoadDialog) {
            loadAd();
        } else {
            loadingDialog = new LoadingDialog(context);
        }
    }


    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void loadAdWithDialogNow(final AdFullResult adFullResult) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        loadAd();
        // Each call replaces the previous listener, so only the latest AdFullResult is notified.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                showAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                if (adFullResult != null) {
                    adFullResult.onDone();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (adFullResult != null) {
                    adFullResult.onDone();
                }
            }
        });
    }

    public void showAd() {
        // Does nothing when no ad has loaded yet, so an early call shows nothing and triggers no
        // callback.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public interface AdFullResult {
        void onDone();
    }
}
