/*
 * Sends a list of files to another device over Wi-Fi and shows each file's progress. The intent
 * carries the list as JSON in "key_arr_file" and the network in "key_ssid" and "key_pass". If the
 * phone is already on that network, sending starts at once. Otherwise it joins the network and
 * waits for a CONNECTED broadcast, then starts two seconds later. Files go one at a time through
 * SentData, and complete or error both move on to the next file. countFileSent is the index shared
 * by sending, progress updates and advancing. After the last file, isDone makes the same runnable
 * finish the activity.
 */
package com.renratia.smartswitch.tranferfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.ada.AdapterFileSent;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;
import com.renratia.smartswitch.tranferfile.unt.MyConst;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;
import com.renratia.smartswitch.tranferfile.unt.SentData;
import com.renratia.smartswitch.tranferfile.unt.WifiController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SentFileActivity extends AppCompatActivity {
    private TextView tvFile;
    private ImageView imSending;
    private WifiManager wifiManager;
    private WifiReceiver broadcastReceiver;
    private ArrayList<ItemBase> arrFile;
    private AdapterFileSent adapterFileSent;
    private SentData sentData;
    /**
     * Index of the file now being sent, and also the progress row that the adapter updates.
     */
    private int countFileSent = 0;
    /**
     * Switches the runnable from starting the send to closing the activity.
     */
    private boolean isDone = false;
    /**
     * Set once the first file starts, so later connection broadcasts start nothing more.
     */
    private boolean isSending = false;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_file);
        handler = new Handler();
        // onCreate sends its launch intent through onNewIntent, so both entry paths set things up
        // the same way.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String jsonArrFile = intent.getStringExtra(MyConst.KEY_ARR_FILE);
        // The TypeToken keeps the generic element type, so Gson builds ItemBase objects and not
        // untyped maps.
        Type listType = new TypeToken<ArrayList<ItemBase>>() {
        }.getType();
        arrFile = new Gson().fromJson(jsonArrFile, listType);
        initView();
        initSentFile();
        initWifi(intent.getStringExtra(MyConst.KEY_SSID), intent.getStringExtra(MyConst.KEY_PASS));
    }

    private void initView() {
        tvFile = findViewById(R.id.tv_file_sent);
        imSending = findViewById(R.id.im_sending);
        ListView lvFile = findViewById(R.id.lv_file);
        adapterFileSent = new AdapterFileSent(SentFileActivity.this, R.layout.item_file_sent, arrFile);
        lvFile.setAdapter(adapterFileSent);
    }

    private void initSentFile() {
        sentData = new SentData(SentFileActivity.this, new SentData.SentDataListener() {
            @Override
            public void complete() {
                nextFile();
            }

            @Override
            public void error() {
                nextFile();
            }

            @Override
            public void update(int percent) {
                adapterFileSent.setProgressItem(countFileSent, percent);
            }
        });
    }

    private void initWifi(String wifiName, String pass) {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            String ssidConnect = wifiManager.getConnectionInfo().getSSID();
            // getSSID usually returns the name in double quotes, so this skips the first character
            // and compares a prefix. For example, for wifiName AndroidShare_1 (14 chars),
            // "\"AndroidShare_1\"" has 16 chars, which is more than 15, and substring(1,15)
            // matches.
            if (ssidConnect != null && ssidConnect.length() > wifiName.length() + 1 && ssidConnect.substring(1, wifiName.length() + 1).equals(wifiName)) {
                sentFile();
            } else {
                WifiController.connectWifi(wifiManager, wifiName, pass);
                // The receiver is registered only on this path, which is why onDestroy checks it
                // for null.
                broadcastReceiver = new WifiReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Connection broadcasts can repeat, so each matching one removes the pending start
                // and schedules it again. Sending begins once, two seconds after the last of them;
                // those that come after it has begun are ignored.
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED && !isSending) {
                    if (WifiController.isWifiOn(context)) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo.getSSID() != null)
                            if (wifiInfo.getSSID().contains(MyConst.FIST_NAME_ANDROID) || wifiInfo.getSSID().contains(MyConst.FIST_NAME)) {
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, 2000);
                            }
                    }

                }
            }
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isDone) {
                sentFile();
                handler.removeCallbacks(this);
            } else {
                finish();
            }
        }
    };

    private void sentFile() {
        // Requires countFileSent < arrFile.size(), so an empty list cannot be sent.
        isSending = true;
        imSending.startAnimation(MyUntil.animRotate(500));
        String type;
        // Maps the item type code to the label passed to SentData: 1 audio, 2 image, 3 video, and
        // anything else app.
        switch (arrFile.get(countFileSent).getType()) {
            case 1:
                type = "audio";
                break;
            case 2:
                type = "image";
                break;
            case 3:
                type = "video";
                break;
            default:
                type = "app";
                break;

        }
        sentData.sentData(arrFile.size(), arrFile.get(countFileSent).getUriPack(), type);
    }

    private void nextFile() {
        // The counter goes up before the check. For example, after the first of three files
        // finishes it is 1, the label shows "1/3", and file index 1 is sent.
        countFileSent++;
        if (countFileSent < arrFile.size()) {
            tvFile.setText((countFileSent + "/" + arrFile.size()).trim());
            sentFile();
        } else {
            imSending.clearAnimation();
            tvFile.setText("complete");
            imSending.setImageResource(R.drawable.ic_check);
            adapterFileSent.setProgressItem(arrFile.size(), 0);
            isDone = true;
            MyUntil.startVibrate(SentFileActivity.this);
            // Gives the finished state two seconds on screen before the runnable sees isDone and
            // finishes.
            handler.postDelayed(runnable, 2000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        // Leaves the network joined for the transfer once the activity closes.
        wifiManager.disconnect();
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
    }
}
