/*
 * Scans nearby Wi-Fi networks to find devices that share files, and returns the chosen network's
 * SSID and password to the calling activity. setup turns the hotspot off and Wi-Fi on, starts a
 * scan, and registers WifiReceiver. WifiReceiver fills arrWifi and the avatar slots as results
 * arrive. A 15-second runnable ends the scanning phase and swaps the animations. A tap on the scan
 * icon after that starts another round. A tap on an avatar ends the activity with RESULT_OK and
 * the extras "key_ssid" and "key_pass".
 */
package com.renratia.smartswitch.tranferfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.cus.AnimZoom;
import com.renratia.smartswitch.tranferfile.cus.AvatarView;
import com.renratia.smartswitch.tranferfile.dia.DialogPass;
import com.renratia.smartswitch.tranferfile.unt.MyConst;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;
import com.renratia.smartswitch.tranferfile.unt.WifiController;
import com.example.mymy.AdFull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScanActivity extends AppCompatActivity implements View.OnClickListener, AnimZoom.AnimResult {
    private AdFull adFull;
    /**
     * Eight avatar slots; slot i shows the SSID at arrWifi index i, so the list and the slots must
     * stay in step.
     */
    private AvatarView[] imPhone;
    private ImageView imScan;
    private TextView tvScan;
    private ImageView imBgScan;
    /**
     * Created lazily by the first timer run, and reused for both zoom directions after that.
     */
    private AnimZoom animZoom;
    private WifiManager wifiManager;
    private Handler handler;
    /**
     * SSIDs found in the current scan round, with no duplicates and at most imPhone.length
     * entries.
     */
    private ArrayList<String> arrWifi;
    private WifiReceiver receiverWifi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Views must exist before setup, because the receiver and the runnable it schedules both
        // write into them.
        initView();
        setup();
        adFull = new AdFull(ScanActivity.this,false);
        adFull.loadAdWithDialogNow(null);

    }

    private void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        imBgScan = findViewById(R.id.im_bg_scan);
        imScan = findViewById(R.id.im_scan);
        // The rotation marks the scanning phase; the runnable clears it and endAnim restarts it.
        imScan.startAnimation(MyUntil.animRotate(5000));
        imScan.setOnClickListener(this);
        tvScan = findViewById(R.id.tv_scan);
        // The order of these ids fixes which slot each found SSID fills.
        int[] idAvatar = {R.id.im_phone_1, R.id.im_phone_2, R.id.im_phone_3, R.id.im_phone_4, R.id.im_phone_5, R.id.im_phone_6, R.id.im_phone_7, R.id.im_phone_8};
        imPhone = new AvatarView[idAvatar.length];
        for (int i = 0; i < idAvatar.length; i++) {
            imPhone[i] = findViewById(idAvatar[i]);
            imPhone[i].setOnClickListener(this);
        }
    }

    private void setup() {
        handler = new Handler();
        receiverWifi = new WifiReceiver();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on only after the hotspot is off.
        if (WifiController.isApOn(ScanActivity.this)) {
            WifiController.onOffHotspot(ScanActivity.this);
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // The 15-second cutoff is posted before startScan, so a round always ends even if no
        // results broadcast arrives.
        handler.postDelayed(runnable, 15000);
        wifiManager.startScan();
        // The list is created before the receiver is registered, so onReceive never sees a null
        // list.
        arrWifi = new ArrayList<>();
        IntentFilter intentFilterWifi = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(receiverWifi, intentFilterWifi);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // For example, with three SSIDs collected the label reads "3 device".
            if (arrWifi.size() == 0) {
                tvScan.setText("Not device");
            } else {
                tvScan.setText((arrWifi.size() + " device").trim());
            }
            imScan.clearAnimation();
            if (animZoom == null) {
                animZoom = new AnimZoom(imScan, 1000, ScanActivity.this);
            }
            animZoom.setZoomIn(true);
            // A GONE background is the flag onClick checks to allow a rescan, so it must be set
            // here at the end of every round.
            imBgScan.startAnimation(AnimationUtils.loadAnimation(ScanActivity.this, android.R.anim.fade_out));
            imBgScan.setVisibility(View.GONE);
            imScan.startAnimation(animZoom);
            // Drops any other pending post of this runnable, so one round ends only once.
            handler.removeCallbacks(this);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.im_scan:
                // A rescan is allowed only after the timer has ended the previous round, which
                // also ensures animZoom is already built.
                if (imBgScan.getVisibility() == View.GONE) {
                    // Clearing the list lets the next round fill slots again from index 0, so
                    // every visible avatar is hidden to match.
                    arrWifi.clear();
                    for (AvatarView avatarView : imPhone) {
                        if (avatarView.getVisibility() == View.VISIBLE) {
                            avatarView.setVisibility(View.GONE);
                        }
                    }
                    tvScan.setText("Scanning device");
                    // Zooming out finishes in endAnim, which restarts the rotation and brings back
                    // the background.
                    animZoom.setZoomIn(false);
                    imScan.startAnimation(animZoom);
                    handler.postDelayed(runnable, 15000);
                    wifiManager.startScan();
                }
                break;
            case R.id.im_phone_1:
            case R.id.im_phone_2:
            case R.id.im_phone_3:
            case R.id.im_phone_4:
            case R.id.im_phone_5:
            case R.id.im_phone_6:
            case R.id.im_phone_7:
            case R.id.im_phone_8:
                // Finds the tapped slot by id so its stored SSID can be read.
                for (final AvatarView avatarView : imPhone) {
                    if (avatarView.getId() == view.getId()) {
                        // Only names containing "AndroidShare" ask the user for a password; any
                        // other name gets the fixed string "88888888".
                        if (avatarView.getNameAcc().contains(MyConst.FIST_NAME_ANDROID)) {
                            new DialogPass(ScanActivity.this, new DialogPass.PassResult() {
                                @Override
                                public void onPassResult(String pass) {
                                    resultWifiConfig(avatarView.getNameAcc(), pass);
                                }
                            }).show();
                        } else {
                            resultWifiConfig(avatarView.getNameAcc(), MyConst.PASS_HOTSPOT);
                        }
                        break;
                    }
                }
                break;
        }
    }

    private void resultWifiConfig(String wifiSSID, String pass) {
        Intent intent = new Intent();
        intent.putExtra(MyConst.KEY_SSID, wifiSSID);
        intent.putExtra(MyConst.KEY_PASS, pass);
        // The caller gets the SSID and password through these two extras.
        setResult(RESULT_OK, intent);
        finish();

    }

    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                        // The receiver stays registered until onDestroy, so results that arrive
                        // after the 15-second cutoff still add devices.
                        List<ScanResult> wifiScanList = wifiManager.getScanResults();
                        for (int i = 0; i < wifiScanList.size(); i++) {
                            if (wifiScanList.get(i).SSID != null) {
                                // Only SSIDs containing "AndroidShare" or "HN_SF" count as sharing
                                // devices.
                                if (wifiScanList.get(i).SSID.contains(MyConst.FIST_NAME_ANDROID) || wifiScanList.get(i).SSID.contains(MyConst.FIST_NAME)) {
                                    boolean isAdd = true;
                                    for (String ssid : arrWifi) {
                                        if (wifiScanList.get(i).SSID.equals(ssid)) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                    // only as many devices as there are avatar slots
                                    if (isAdd && arrWifi.size() < imPhone.length) {
                                        arrWifi.add(wifiScanList.get(i).SSID);
                                        imPhone[arrWifi.size() - 1].setImageAndName(arrWifi.get(arrWifi.size() - 1));
                                        imPhone[arrWifi.size() - 1].setVisibility(View.VISIBLE);
                                        tvScan.setText((arrWifi.size() + " device").trim());
                                        // Stops reading the scan list once all eight slots are
                                        // full.
                                        if (arrWifi.size() >= imPhone.length) {
                                            break;
                                        }
                                    }
                                }

                            }

                        }
                        break;
                }
            }
        }
    }

    @Override
    public void endAnim(boolean isZoomIn) {
        // Only the end of a zoom-out restarts scanning visuals; a finished zoom-in leaves the icon
        // still.
        if (!isZoomIn) {
            imScan.clearAnimation();
            imScan.startAnimation(MyUntil.animRotate(5000));
            imBgScan.setVisibility(View.VISIBLE);
            imBgScan.startAnimation(AnimationUtils.loadAnimation(ScanActivity.this, android.R.anim.fade_in));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending cutoff and the receiver that setup registered, so neither touches
        // this activity once it is gone.
        handler.removeCallbacks(runnable);
        unregisterReceiver(receiverWifi);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
