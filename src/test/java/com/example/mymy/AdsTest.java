/*
 * Robolectric tests for the ad and promo helpers. An interstitial load shows a LoadingDialog and
 * closes it before running its callback. MyAction reads a promo list and an image from a local
 * HTTP server, and gives nothing once that server stops. The banner in FileActivity asks for its
 * promo list over HTTPS through a proxy that refuses it. RateUntil opens a store page. Each test
 * builds its own activity, so the tests share nothing but the done flag.
 */
package com.example.mymy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.example.mymy.dialog.LoadingDialog;
import com.example.mymy.until.MyAction;
import com.example.mymy.until.MyItem;
import com.example.mymy.until.RateUntil;
import com.renratia.smartswitch.tranferfile.FileActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set by the callback given to loadAdWithDialogNow; JUnit makes a new instance for each test
     * method, so it starts false each time.
     */
    private boolean done;

    @Test
    public void interstitialClosesItsDialogAndGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdFull(activity, false).loadAdWithDialogNow(() -> done = true);
        // The dialog must be up right after the call, before the main looper has run any posted
        // work.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Running the queued main-thread work lets the load end, so the dialog must then be hidden
        // and the callback must have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(done);
    }

    @Test
    public void readsThePromoListAndItsImage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress so the
        // list can name image URLs on this same server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Two lines, each a package name and a URL split by a space, in the form getItemCat
        // splits; only one.png gets a handler, and only that image is fetched.
        byte[] list = ("com.demo.one " + base + "/one.png\ncom.demo.two " + base + "/two.png\n").getBytes(StandardCharsets.UTF_8);
        // A real image from the app's resources, read by a path relative to the module folder, so
        // that the decoded width can be checked.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon144.png"));
        server.createContext("/list.txt", exchange -> answer(exchange, list));
        server.createContext("/one.png", exchange -> answer(exchange, png));
        server.start();
        try {
            ArrayList<MyItem> items = MyAction.getItemCat(base + "/list.txt");
            assertEquals(2, items.size());
            assertEquals("com.demo.two", items.get(1).getPkg());
            // Items keep the order of the lines, so item 0 holds the first line's URL.
            assertEquals(base + "/one.png", items.get(0).getImg());
            Bitmap bitmap = MyAction.getBitmapFromURL(items.get(0).getImg());
            assertEquals(144, bitmap.getWidth());
        } finally {
            server.stop(0);
        }
        // With the server stopped the read fails, and the test accepts either null or an empty
        // list from getItemCat.
        ArrayList<MyItem> none = MyAction.getItemCat(base + "/list.txt");
        assertTrue(none == null || none.isEmpty());
        assertNull(MyAction.getBitmapFromURL(base + "/one.png"));
    }

    /**
     * Sends a 200 with the exact body length, then closes the body stream, which ends the
     * exchange.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void bannerAsksForItsPromoListWhenNoAdComesAndKeepsItsContent() throws Exception {
        // HTTPS goes through a proxy on this machine, which sees the request and refuses it.
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
            AdBanner banner = (AdBanner) activity.findViewById(com.renratia.smartswitch.tranferfile.R.id.ad_banner);
            shadowOf(Looper.getMainLooper()).idle();
            // Ten seconds bound the wait for the banner's background request; if nothing comes,
            // accept throws instead of hanging the test.
            proxy.setSoTimeout(10000);
            try (Socket request = proxy.accept()) {
                String line = new BufferedReader(new InputStreamReader(request.getInputStream())).readLine();
                // Only the first request line is checked: a CONNECT tunnel to port 443 of the
                // promo host.
                assertEquals("CONNECT files.example:443 HTTP/1.1", line);
            }
            // The pause gives the download thread time to see the closed tunnel and post its
            // result; idling then runs that post, and the banner must still have no children.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, banner.getChildCount());
        } finally {
            // The property is set back to port 1 rather than left on this socket's port, so later
            // HTTPS requests in the same JVM never reach it.
            System.setProperty("https.proxyPort", "1");
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateUntil.ratePkg(activity, "com.demo.promo");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Uri equality compares the whole string, so the package must follow id= exactly.
        assertEquals(Uri.parse("market://details?id=com.demo.promo"), intent.getData());
    }
}
