/*
 * Robolectric tests for the receive side. A real SentData talks to ReceiverActivity's server over
 * a socket, and the files saved under Share file in external storage are compared byte for byte
 * with what was sent. Other tests start a ReceiverData directly and send raw streams whose type or
 * zip entries point outside its folders. One checks that stopping the server reports no error.
 * done and mostPercent are written by SentData's callbacks and polled through TestSupport.waitFor.
 */
package com.renratia.smartswitch.tranferfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.unt.MyConst;
import com.renratia.smartswitch.tranferfile.unt.ReceiverData;
import com.renratia.smartswitch.tranferfile.unt.SentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReceiverActivityTest {
    private int done;
    private int mostPercent;

    /**
     * complete and error both raise done, so waiting on done tracks how many sends have ended
     * either way; update keeps the highest percent seen.
     */
    private final SentData.SentDataListener countDone = new SentData.SentDataListener() {
        @Override
        public void complete() {
            done++;
        }

        @Override
        public void error() {
            done++;
        }

        @Override
        public void update(int count) {
            mostPercent = Math.max(mostPercent, count);
        }
    };

    @Test
    public void savesEachFileAndCountsItUntilClosed() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File song = TestSupport.randomFile(dir, "song.mp3", 4000);
        File photo = TestSupport.randomFile(dir, "photo.png", 2500);
        File apk = TestSupport.randomFile(dir, "base.apk", 6000);
        TestSupport.installApp("com.demo.received", "Received App", apk.getPath());
        ActivityController<ReceiverActivity> controller = Robolectric.buildActivity(ReceiverActivity.class).setup();
        ReceiverActivity activity = controller.get();
        TextView tvReceiver = (TextView) activity.findViewById(R.id.tv_receiver);
        // The label is set in onCreate from MyConst.FIST_NAME, an underscore and MyShare's name.
        assertEquals("HN_SF_phone", tvReceiver.getText().toString());
        // Sending starts only once the server started in onCreate is listening.
        TestSupport.waitForServer(TestSupport.field(activity, "receiverData"));

        SentData sentData = new SentData(activity, countDone);
        // The first argument is the total that the receiver shows after the slash; each send waits
        // for its end before the next one starts.
        sentData.sentData(3, song.getPath(), "audio");
        TestSupport.waitFor(() -> done == 1);
        sentData.sentData(3, photo.getPath(), "image");
        TestSupport.waitFor(() -> done == 2);
        sentData.sentData(3, "com.demo.received", "app");
        // After three completes countFile is 3 and totalFile is 3, so the label reads 3/3.
        TestSupport.waitFor(() -> done == 3 && tvReceiver.getText().toString().equals("3/3"));
        assertEquals(100, mostPercent);

        File root = new File(Environment.getExternalStorageDirectory(), "Share file");
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(SentFileActivityTest.only(new File(root, "audio")).toPath()));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(SentFileActivityTest.only(new File(root, "image")).toPath()));
        // only the unzipped folder is left of the app
        File unzipped = new File(SentFileActivityTest.only(new File(root, "app")), "base.apk");
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(unzipped.toPath()));
        // Exactly two media-scan broadcasts are expected for the three files received.
        assertEquals(2, shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())).count());

        // Destroying the activity stops the server; binding MyConst.PORT afterwards throws if the
        // port is still held.
        controller.pause().stop().destroy();
        new ServerSocket(MyConst.PORT).close();
    }

    @Test
    public void keepsWhatItReceivesInsideItsFolders() throws Exception {
        TestSupport.Ends ends = new TestSupport.Ends();
        ReceiverData receiverData = TestSupport.startReceiver(ends);
        File root = new File(Environment.getExternalStorageDirectory(), "Share file");
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try {
            // a type that climbs out of "Share file"
            send("..", ".txt", "out".getBytes());
            // Each bad stream must raise error exactly once; the count is polled because the
            // server reports from its own thread.
            TestSupport.waitFor(() -> ends.error == 1);
            // a zipped app whose entry climbs out of its folder
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("../../evil.apk"));
                out.write("evil".getBytes());
            }
            send("app", ".zip", zip.toByteArray());
            TestSupport.waitFor(() -> ends.error == 2);
        } finally {
            receiverData.stopReceiver();
        }
        // Nothing starting with HN_SF may appear at the top of external storage, which is where a
        // path climbing out of Share file would land.
        for (File file : Environment.getExternalStorageDirectory().listFiles()) {
            assertFalse(file.getName(), file.getName().startsWith("HN_SF"));
        }
        assertFalse(new File(root, "evil.apk").exists());
        // the archive that could not be unzipped is kept
        File[] kept = new File(root, "app").listFiles((folder, name) -> name.endsWith(".zip"));
        // The kept archive must hold exactly the bytes sent, so a failed unzip leaves the received
        // file as it came.
        assertArrayEquals(zip.toByteArray(), Files.readAllBytes(kept[0].toPath()));
    }

    @Test
    public void stoppingIsNoFailedTransfer() throws Exception {
        TestSupport.Ends ends = new TestSupport.Ends();
        ReceiverData receiverData = TestSupport.startReceiver(ends);
        // Stopping right after starting must not be reported as a failed transfer.
        receiverData.stopReceiver();
        // the server's own thread ends
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getName().endsWith("ServerSocketThread")));
        // Idling runs anything the server thread posted to the main looper before the error count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ends.error);
    }

    /**
     * Sends one file as SentData does, with a type and an extension of the test's choosing.
     */
    private static void send(String type, String extension, byte[] bytes) throws Exception {
        // Writes the type, then the extension, then an int of 1, then the raw bytes, in the order
        // the receiver reads them; closing the socket ends the data.
        try (Socket socket = new Socket(MyConst.ADDRESS, MyConst.PORT)) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(type);
            out.writeUTF(extension);
            out.writeInt(1);
            out.write(bytes);
        }
    }
}
