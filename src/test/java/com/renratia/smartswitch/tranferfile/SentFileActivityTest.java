/*
 * Runs SentFileActivity end to end against a ReceiverData started in the same test, which counts
 * how each transfer ends. The test writes random files into the app's files directory, registers
 * an installed app whose APK is one of them, and builds the activity with a JSON list of items
 * plus SSID and password extras. It then fakes joining that network by setting the shadow
 * connection info and broadcasting a CONNECTED state. While real threads move the bytes, it pumps
 * the main looper until the activity finishes. Finally it checks the counts, each row's mark, and
 * that every received file under external storage's "Share file" equals what was sent.
 */
package com.renratia.smartswitch.tranferfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;
import com.renratia.smartswitch.tranferfile.unt.MyConst;
import com.renratia.smartswitch.tranferfile.unt.ReceiverData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SentFileActivityTest {
    @Test
    public void joinsTheReceiverAndSendsEachFile() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // randomFile seeds Random with the size, so each file's bytes are fixed by its size.
        File song = TestSupport.randomFile(dir, "song.mp3", 5000);
        File photo = TestSupport.randomFile(dir, "photo.jpg", 3000);
        // a name with no dot
        File clip = TestSupport.randomFile(dir, "clip", 4000);
        File apk = TestSupport.randomFile(dir, "base.apk", 7000);
        // Registers the package with base.apk as its APK and a launcher entry, so the app item
        // below has a file behind it.
        TestSupport.installApp("com.demo.sent", "Sent App", apk.getPath());
        TestSupport.Ends ends = new TestSupport.Ends();
        // startReceiver returns only once the receiver's server socket is open.
        ReceiverData receiverData = TestSupport.startReceiver(ends);
        try {
            // gone.mp3 is never written, so its send is the one expected error; the other four
            // should complete, and the app item carries the package name where the others carry a
            // path.
            String json = new Gson().toJson(Arrays.asList(new ItemBase("song.mp3", song.getPath(), 5000, true, 1),
                    new ItemBase("gone.mp3", new File(dir, "gone.mp3").getPath(), 0, true, 1),
                    new ItemBase("photo.jpg", photo.getPath(), 3000, true, 2),
                    new ItemBase("clip", clip.getPath(), 4000, true, 3),
                    new ItemBase("Sent App", "com.demo.sent", 7000, true, 4)));
            SentFileActivity activity = Robolectric.buildActivity(SentFileActivity.class, new Intent()
                    .putExtra(MyConst.KEY_ARR_FILE, json).putExtra(MyConst.KEY_SSID, "HN_SF_phone")
                    .putExtra(MyConst.KEY_PASS, "88888888")).setup().get();
            // the phone joins the receiver's network
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
            // The SSID matches KEY_SSID, so the connection looks like the receiver's network.
            shadowOf(wifiInfo).setSSID("HN_SF_phone");
            shadowOf(wifiManager).setConnectionInfo(wifiInfo);
            Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // frames wait for the clock, so the sending goes on only as the test lets it
            ShadowChoreographer.setPaused(true);
            activity.sendBroadcast(connected);
            // Delivers the broadcast, then moves the clock 2 s, running what falls due.
            looper.idle();
            looper.idleFor(Duration.ofSeconds(2));
            // a further one after sending has begun, as after a brief reconnect, starts nothing more
            activity.sendBroadcast(connected);
            looper.idle();
            // advanceBy moves the clock without running anything; the idle after it runs what
            // became due.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            looper.idle();

            // waitFor pumps the looper in 100 ms steps while the transfer threads work, failing
            // after 20 s.
            TestSupport.waitFor(() -> activity.isFinishing());
            assertEquals(4, ends.complete);
            assertEquals(1, ends.error);
            assertEquals("complete", ((TextView) activity.findViewById(R.id.tv_file_sent)).getText().toString());
            ListView lvFile = (ListView) activity.findViewById(R.id.lv_file);
            // Every row, the failed gone.mp3 included, is expected to show the check mark.
            for (int i = 0; i < lvFile.getChildCount(); i++) {
                ImageView imSending = (ImageView) lvFile.getChildAt(i).findViewById(R.id.im_sending_item_file);
                assertEquals(R.drawable.ic_check, shadowOf(imSending.getDrawable()).getCreatedFromResId());
            }
            assertEquals(5, lvFile.getChildCount());

            // Received files land in audio, image, video and app folders under this root.
            File root = new File(Environment.getExternalStorageDirectory(), "Share file");
            assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(only(new File(root, "audio")).toPath()));
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(only(new File(root, "image")).toPath()));
            assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(only(new File(root, "video")).toPath()));
            // The app arrives as a single directory holding base.apk.
            File unzipped = new File(only(new File(root, "app")), "base.apk");
            assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(unzipped.toPath()));
        } finally {
            // Stopping in finally closes the receiver even when an assertion above fails.
            receiverData.stopReceiver();
        }
    }

    /**
     * Asserts dir holds exactly one entry, named with HN_SF or a directory, and returns it; the
     * message lists what was found, and a missing dir gives null from listFiles, so files.length
     * throws.
     */
    static File only(File dir) {
        File[] files = dir.listFiles();
        assertEquals(Arrays.toString(files), 1, files.length);
        assertTrue(files[0].getName().startsWith("HN_SF") || files[0].isDirectory());
        return files[0];
    }
}
