package com.renratia.smartswitch.tranferfile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.cus.ViewReceiver;
import com.renratia.smartswitch.tranferfile.unt.MyConst;
import com.renratia.smartswitch.tranferfile.unt.MyShare;
import com.renratia.smartswitch.tranferfile.unt.ReceiverData;
import com.renratia.smartswitch.tranferfile.unt.WifiController;

/**
 * The receive screen: opens the hotspot that ScanActivity looks for, runs the server while the
 * rings turn, and counts the files that arrive against the sender's total.
 */
public class ReceiverActivity extends AppCompatActivity implements ReceiverData.TransferListener {
    private ReceiverData receiverData;
    private ViewReceiver viewReceiver;
    private TextView tvReceiver;
    private int countFile = 0;
    /**
     * Set on the receiving thread before that file's complete is posted to the UI thread.
     */
    private volatile int totalFile = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver);
        tvReceiver = findViewById(R.id.tv_receiver);
        tvReceiver.setText(MyConst.FIST_NAME + "_" + new MyShare(ReceiverActivity.this).getName());
        viewReceiver = findViewById(R.id.view_receiver);
        if (!WifiController.isApOn(ReceiverActivity.this)) {
            WifiController.onOffHotspot(ReceiverActivity.this);
        }
        receiverData = new ReceiverData(ReceiverActivity.this, this);
        receiverData.startReceiver();
        viewReceiver.startView();
    }

    @Override
    public void complete() {
        countFile++;
        tvReceiver.setText(countFile + "/" + totalFile);
    }

    @Override
    public void error() {
        // A file that failed leaves the count as it is.
    }

    @Override
    public void totalFile(int total) {
        totalFile = total;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiverData.stopReceiver();
        viewReceiver.stopView();
        if (WifiController.isApOn(ReceiverActivity.this)) {
            WifiController.onOffHotspot(ReceiverActivity.this);
        }
    }
}
