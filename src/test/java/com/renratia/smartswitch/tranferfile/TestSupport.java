package com.renratia.smartswitch.tranferfile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.renratia.smartswitch.tranferfile.unt.ReceiverData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: installed apps, files with random bytes, and waiting on the threads that
 * send and receive.
 */
class TestSupport {
    /**
     * Counts how a ReceiverData's transfers end.
     */
    static class Ends implements ReceiverData.TransferListener {
        int complete;
        int error;

        @Override
        public void complete() {
            complete++;
        }

        @Override
        public void error() {
            error++;
        }

        @Override
        public void totalFile(int total) {
        }
    }

    /**
     * Installs a launchable app whose APK is the file at apk.
     */
    static void installApp(String pkg, String label, String apk) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.sourceDir = apk;
        app.publicSourceDir = apk;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = app;
        resolve.nonLocalizedLabel = label;
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    static File randomFile(File dir, String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts a ReceiverData on a plain activity, its transfers counted in ends, and waits for its
     * server.
     */
    static ReceiverData startReceiver(Ends ends) throws InterruptedException {
        ReceiverData receiverData = new ReceiverData(Robolectric.buildActivity(Activity.class).setup().get(), ends);
        receiverData.startReceiver();
        waitForServer(receiverData);
        return receiverData;
    }

    /**
     * Waits until the ReceiverData's server socket is open, which its own thread does.
     */
    static void waitForServer(Object receiverData) throws InterruptedException {
        waitFor(() -> field(receiverData, "serverSocket") != null);
    }

    /**
     * Runs the main looper, its clock going forward too, until done holds; fails after 20 s.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
