package com.renratia.smartswitch.tranferfile;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mymy.AdBanner;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.renratia.smartswitch.tranferfile.ada.FileAdapterVP;
import com.renratia.smartswitch.tranferfile.dia.TitleDialog;
import com.renratia.smartswitch.tranferfile.ite.ItemApplication;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;
import com.renratia.smartswitch.tranferfile.ite.ItemSongVideo;
import com.renratia.smartswitch.tranferfile.unt.MyConst;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;
import com.renratia.smartswitch.tranferfile.unt.ReadStore;

import java.util.ArrayList;

/**
 * Picks the files to send in four tabs, then finds a receiver with ScanActivity and hands the
 * chosen files to SentFileActivity. The tabs' fragments read and check the lists held here.
 */
public class FileActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_SCAN = 1;
    private ArrayList<ItemSongVideo> arrSong;
    private ArrayList<ItemBase> arrPhoto;
    private ArrayList<ItemSongVideo> arrVideo;
    private ArrayList<ItemApplication> arrApp;
    private int fileNumber = 0;
    private TextView tvNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        // The lists are read before the pager makes the fragments that show them.
        arrSong = ReadStore.getSong(FileActivity.this);
        arrPhoto = ReadStore.getImage(FileActivity.this);
        arrVideo = ReadStore.getVideo(FileActivity.this);
        arrApp = ReadStore.getApp(FileActivity.this);
        ViewPager vp = findViewById(R.id.vp);
        vp.setAdapter(new FileAdapterVP(getSupportFragmentManager()));
        tvNumber = findViewById(R.id.tv_number);
        findViewById(R.id.tv_send).setOnClickListener(this);
        ((AdBanner) findViewById(R.id.ad_banner)).addAds(AdSize.BANNER);
    }

    public ArrayList<ItemSongVideo> getArrSong() {
        return arrSong;
    }

    public ArrayList<ItemBase> getArrPhoto() {
        return arrPhoto;
    }

    public ArrayList<ItemSongVideo> getArrVideo() {
        return arrVideo;
    }

    public ArrayList<ItemApplication> getArrApp() {
        return arrApp;
    }

    /**
     * Called with the new state of the item just tapped: true adds one chosen file, false takes
     * one away.
     */
    public void changeFileNumber(boolean isCheck) {
        fileNumber += isCheck ? 1 : -1;
        tvNumber.setText(fileNumber + " file");
    }

    @Override
    public void onClick(View view) {
        // SentFileActivity cannot send an empty list.
        if (fileNumber == 0) {
            Toast.makeText(FileActivity.this, "Choose file to send", Toast.LENGTH_SHORT).show();
        } else if (!MyUntil.isLocationEnabled(FileActivity.this)) {
            // A Wi-Fi scan finds nothing while location is off.
            new TitleDialog(FileActivity.this, "Turn on location to find the receiver", new TitleDialog.OkResult() {
                @Override
                public void ok() {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }).show();
        } else {
            startActivityForResult(new Intent(FileActivity.this, ScanActivity.class), REQUEST_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            // Only what ItemBase holds goes into the JSON: an app's icon does not.
            ArrayList<ItemBase> arrFile = new ArrayList<>();
            ArrayList<ItemBase> arrAll = new ArrayList<>();
            arrAll.addAll(arrSong);
            arrAll.addAll(arrPhoto);
            arrAll.addAll(arrVideo);
            arrAll.addAll(arrApp);
            for (ItemBase item : arrAll) {
                if (item.isCheck()) {
                    arrFile.add(new ItemBase(item.getName(), item.getUriPack(), item.getSize(), true, item.getType()));
                }
            }
            Intent intent = new Intent(FileActivity.this, SentFileActivity.class);
            intent.putExtra(MyConst.KEY_ARR_FILE, new Gson().toJson(arrFile));
            intent.putExtra(MyConst.KEY_SSID, data.getStringExtra(MyConst.KEY_SSID));
            intent.putExtra(MyConst.KEY_PASS, data.getStringExtra(MyConst.KEY_PASS));
            startActivity(intent);
        }
    }
}
