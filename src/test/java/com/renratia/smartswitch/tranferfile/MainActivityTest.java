/*
 * Checks that the app's launch activity shows ViewMain's two buttons only after its animation, and
 * that they open FileActivity and ReceiverActivity.
 */
package com.renratia.smartswitch.tranferfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensSentAndReceiver() throws Exception {
        // The launcher is found from the manifest rather than named in the test, so the test also
        // checks which activity the launch intent opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // ViewMain's ids: 1 Sent, 2 Receiver; they show once the half-circle has grown.
        View sent = activity.findViewById(1);
        View receiver = activity.findViewById(2);
        // Right after setup the half-circle has not grown yet, so Sent is still hidden.
        assertEquals(View.INVISIBLE, sent.getVisibility());
        // One second of main-looper time lets the half-circle grow until both buttons show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, sent.getVisibility());
        assertEquals(View.VISIBLE, receiver.getVisibility());

        sent.performClick();
        assertEquals(FileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        receiver.performClick();
        assertEquals(ReceiverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
