package com.renratia.smartswitch.tranferfile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renratia.smartswitch.tranferfile.cus.ViewMain;

/**
 * The launcher: ViewMain's Sent opens the file picker, its Receiver the receive screen.
 */
public class MainActivity extends AppCompatActivity implements ViewMain.ItemClick {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMain viewMain = new ViewMain(MainActivity.this);
        // A layout without a background skips onDraw, where ViewMain grows its half-circle.
        viewMain.setBackgroundResource(R.color.colorPrimary);
        viewMain.setItemClick(this);
        setContentView(viewMain);
    }

    @Override
    public void onItemClick(boolean isSent) {
        startActivity(new Intent(MainActivity.this, isSent ? FileActivity.class : ReceiverActivity.class));
    }
}
