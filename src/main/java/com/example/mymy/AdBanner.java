/*
 * Shows a banner ad in this horizontal layout once it loads. If the ad fails or is closed, it
 * swaps in an image promoting an app picked at random from a remote list. addMyApp downloads the
 * list and the image on a new thread, then passes the chosen item with its bitmap to a Handler
 * that builds a tappable ImageView. The Handler binds to the looper of the thread calling
 * addMyApp, so that thread must have one.
 */
package com.example.mymy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.mymy.until.MyAction;
import com.example.mymy.until.MyItem;
import com.example.mymy.until.RateUntil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class AdBanner extends LinearLayout {

    /**
     * Set on the first onAdLoaded so the AdView is added only once; adding a view that already has
     * a parent throws.
     */
    private boolean addViewAd = false;
    private AdView adView;
    /**
     * Item whose image is now shown; the click listener reads this field at tap time.
     */
    private MyItem myItem;

    public AdBanner(Context context) {
        super(context);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAds(final AdSize adSize) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        adView = new AdView(getContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(getResources().getString(R.string.bn));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The fallback's removeAllViews also drops the AdView, and since this flag stays
                // true a later load does not add it back.
                if (!addViewAd) {
                    addViewAd = true;
                    addView(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                addMyApp(adSize);
            }

            @Override
            public void onAdClosed() {
                addMyApp(adSize);
            }
        });
    }

    public void addMyApp(final AdSize adSize) {

        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ImageView im = new ImageView(getContext());
                im.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The item comes with its image, so a later download can't change what a tap rates.
                Pair<MyItem, Bitmap> shown = (Pair<MyItem, Bitmap>) msg.obj;
                myItem = shown.first;
                Bitmap bitmap = shown.second;
                // Fits the image to the layout width and keeps its aspect ratio: width 1080 and a
                // 600 by 300 bitmap give 1080 * 300 / 600 = 540.
                int desWidth = getWidth();
                int desHeight = desWidth * bitmap.getHeight() / bitmap.getWidth();
                // Clears the AdView or an earlier image so only the new image remains.
                removeAllViews();
                addView(im, new LayoutParams(desWidth, desHeight));
                im.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RateUntil.ratePkg(getContext(), myItem.getPkg());
                    }
                });
                im.setImageBitmap(bitmap);
                return true;
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<MyItem> items;
                // Compared by reference, so only the MEDIUM_RECTANGLE constant itself selects the
                // larger list.
                if (adSize == AdSize.MEDIUM_RECTANGLE) {
                    items = MyAction.getItemCat("https://files.example/s/banner-large.txt");

                } else {
                    items = MyAction.getItemCat("https://files.example/s/banner.txt");
                }
                // A null or empty list, a null entry, this app's own package or a failed download
                // ends the thread without a message, leaving the current view as it is.
                if (items != null && items.size() > 0) {
                    MyItem item = items.get(new Random().nextInt(items.size()));
                    if (item == null) return;
                    if (item.getPkg().equals(getContext().getPackageName())) return;
                    Bitmap bitmap = MyAction.getBitmapFromURL(item.getImg());
                    if (bitmap != null) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = new Pair<>(item, bitmap);
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }
}
