/*
 * Checks with Robolectric how ScanActivity turns Wi-Fi scan results into at most eight tappable
 * avatar slots and hands the chosen network back to its caller. Each test goes through scan, which
 * builds the activity with Wi-Fi off, gives the shadow WifiManager fake results, broadcasts that
 * results are ready and drains the main looper so the activity has reacted before any assertion.
 * The main looper's clock is then moved 15 s to end a scanning round, after which taps and rescans
 * are checked. The chosen network comes back as the activity's result code and the key_ssid and
 * key_pass extras.
 */
package com.renratia.smartswitch.tranferfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.cus.AvatarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * The tests set its enabled flag and shadow scan results and read them back around the
     * activity.
     */
    private final WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

    private ScanActivity scan(String... ssids) {
        // Starting from off lets listsSharingNetworksAndReturnsTheTappedOne check that the
        // activity itself turned Wi-Fi on.
        wifiManager.setWifiEnabled(false);
        // setup() runs create, start and resume, so whatever the activity registers there is live
        // before the broadcast.
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            results.add(result);
        }
        shadowOf(wifiManager).setScanResults(results);
        // Queued only; it is delivered when the looper runs.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // idle() runs what is due at the current clock time without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private AvatarView avatar(Activity activity, int id) {
        return (AvatarView) activity.findViewById(id);
    }

    @Test
    public void listsSharingNetworksAndReturnsTheTappedOne() {
        // Of four results, only the two sharing names should show, in first-seen order; the
        // ordinary network and the repeated name add no slot, so slot 3 stays GONE and the count
        // reads 2.
        ScanActivity activity = scan("HN_SF_phone", "AndroidShare_1", "HomeWifi", "HN_SF_phone");
        assertTrue(wifiManager.isWifiEnabled());
        assertEquals("HN_SF_phone", avatar(activity, R.id.im_phone_1).getNameAcc());
        assertEquals("AndroidShare_1", avatar(activity, R.id.im_phone_2).getNameAcc());
        assertEquals(View.GONE, avatar(activity, R.id.im_phone_3).getVisibility());
        TextView tvScan = (TextView) activity.findViewById(R.id.tv_scan);
        assertEquals("2 device", tvScan.getText().toString());

        // Running out the 15 s round keeps the count but hides the scanning background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("2 device", tvScan.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.im_bg_scan).getVisibility());

        // A tap on this slot finishes at once, with no dialog, returning its SSID and a fixed
        // password.
        avatar(activity, R.id.im_phone_1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("HN_SF_phone", shadowOf(activity).getResultIntent().getStringExtra("key_ssid"));
        assertEquals("88888888", shadowOf(activity).getResultIntent().getStringExtra("key_pass"));
    }

    @Test
    public void asksThePasswordOfAnAndroidShareNetwork() {
        // A name like this one is expected to ask for the password instead of returning at once.
        ScanActivity activity = scan("AndroidShare_1");
        avatar(activity, R.id.im_phone_1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and sets no result.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        avatar(activity, R.id.im_phone_1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // With the field empty, a toast asks for a password and both the dialog and the activity
        // stay open.
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("Enter Password Please", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ((EditText) dialog.findViewById(R.id.edt_pass)).setText("secret");
        // The typed text is returned as key_pass.
        dialog.findViewById(R.id.tv_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("AndroidShare_1", shadowOf(activity).getResultIntent().getStringExtra("key_ssid"));
        assertEquals("secret", shadowOf(activity).getResultIntent().getStringExtra("key_pass"));
    }

    @Test
    public void fillsAtMostEightSlotsAndARescanEmptiesThem() {
        // Nine sharing names for eight slots: the eighth is filled, the count stops at 8 and the
        // ninth gets no slot.
        ScanActivity activity = scan("HN_SF_1", "HN_SF_2", "HN_SF_3", "HN_SF_4", "HN_SF_5", "HN_SF_6", "HN_SF_7", "HN_SF_8", "HN_SF_9");
        assertEquals("HN_SF_8", avatar(activity, R.id.im_phone_8).getNameAcc());
        assertEquals("8 device", ((TextView) activity.findViewById(R.id.tv_scan)).getText().toString());
        // no rescan while a round is running
        activity.findViewById(R.id.im_scan).performClick();
        assertEquals(View.VISIBLE, avatar(activity, R.id.im_phone_1).getVisibility());

        // Once the round has run out, a tap on im_scan empties every slot and resets the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        activity.findViewById(R.id.im_scan).performClick();
        assertEquals(View.GONE, avatar(activity, R.id.im_phone_1).getVisibility());
        assertEquals(View.GONE, avatar(activity, R.id.im_phone_8).getVisibility());
        assertEquals("Scanning device", ((TextView) activity.findViewById(R.id.tv_scan)).getText().toString());
    }
}
