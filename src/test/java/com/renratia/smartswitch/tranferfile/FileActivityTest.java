/*
 * Robolectric tests for FileActivity. A provider answering from fixed cursors stands in for the
 * media store, and one demo app is installed. The tests then drive the pager's four tabs by
 * tapping list rows. The first test checks the toast on an empty send, the count in tv_number, the
 * ScanActivity round trip and the JSON list handed to SentFileActivity. The second checks that
 * with location off the dialog opens location settings and no scan starts.
 */
package com.renratia.smartswitch.tranferfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;
import com.renratia.smartswitch.tranferfile.unt.MyConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {
    /**
     * Maps each MediaStore content URI to the cursor its query gives back; a URI not in the map
     * gives a null cursor.
     */
    private final Map<Uri, MatrixCursor> media = new HashMap<>();

    @Before
    public void giveMediaAndApp() {
        MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ALBUM_ID});
        songs.addRow(new Object[]{"/music/a.mp3", "Song A", 65000, 1, 2048, 1});
        // This row has IS_MUSIC 0 and the other two have 1; the song tab must list only two rows,
        // so this one must be left out.
        songs.addRow(new Object[]{"/music/ring.ogg", "Ring", 3000, 0, 100, 1});
        // A duration of 3725000 ms is 3725 s, that is 1 h 2 min 5 s, which the second listed song
        // must show as 1:02:05.
        songs.addRow(new Object[]{"/music/b.mp3", "Song B", 3725000, 1, 4096, 1});
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
        photos.addRow(new Object[]{"/dcim/p.jpg", "p.jpg"});
        MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION});
        videos.addRow(new Object[]{"/movies/v.mp4", "v.mp4", 8192, 10000});
        media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs);
        media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos);
        media.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videos);
        // Registered before any activity is built, since FileActivity reads all four lists in
        // onCreate.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // Projection, selection and sort order are ignored, so every query gets every row
                // of its cursor in the order the rows were added.
                return media.get(uri);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
        // The package name, label and APK path of an app that the app tab must list under its
        // label.
        TestSupport.installApp("com.demo.app", "Demo App", "/data/app/demo.apk");
    }

    /**
     * Switches the pager without animation and idles the main looper so the fragment is attached,
     * then finds it by the tag form FragmentPagerAdapter gives its fragments: android:switcher,
     * the pager id and the position.
     */
    private RecyclerView tab(FileActivity activity, int position) {
        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        vp.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView().findViewById(R.id.rv);
    }

    /**
     * Reads a row by its child index, so it works only for rows already laid out on screen.
     */
    private String name(RecyclerView rv, int position) {
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsTabsCountsChosenFilesAndSendsThem() {
        FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        TextView tvNumber = (TextView) activity.findViewById(R.id.tv_number);
        // Location is turned on so that a send click with files chosen goes to ScanActivity
        // instead of the dialog.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        // Nothing is chosen yet, so fileNumber is 0: the toast shows and no activity starts.
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("Choose file to send", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        RecyclerView songs = tab(activity, 0);
        assertEquals(2, songs.getAdapter().getItemCount());
        assertEquals("Song A", name(songs, 0));
        assertEquals("1:02:05", ((TextView) songs.getChildAt(1).findViewById(R.id.tv_dur)).getText().toString());
        // Tapping row 0 adds one, and tapping row 1 twice adds one and then takes it away, which
        // leaves 1 file.
        songs.getChildAt(0).performClick();
        songs.getChildAt(1).performClick();
        songs.getChildAt(1).performClick();
        assertEquals("1 file", tvNumber.getText().toString());

        RecyclerView photos = tab(activity, 1);
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.getChildAt(0).performClick();
        RecyclerView videos = tab(activity, 2);
        assertEquals("v.mp4", name(videos, 0));
        videos.getChildAt(0).performClick();
        RecyclerView apps = tab(activity, 3);
        int demo = 0;
        // The app tab can list other installed packages too, so the demo app's row is found by its
        // label.
        while (!name(apps, demo).equals("Demo App")) {
            demo++;
        }
        apps.getChildAt(demo).performClick();
        // One song, one photo, one video and one app give 4.
        assertEquals("4 file", tvNumber.getText().toString());

        activity.findViewById(R.id.tv_send).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The result ScanActivity would return carries the receiver's network name and password,
        // and both must reach SentFileActivity unchanged.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra(MyConst.KEY_SSID, "HN_SF_phone").putExtra(MyConst.KEY_PASS, "88888888"));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SentFileActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("HN_SF_phone", sent.getStringExtra(MyConst.KEY_SSID));
        assertEquals("88888888", sent.getStringExtra(MyConst.KEY_PASS));
        // Song, photo, video and app come out in that order because onActivityResult adds the four
        // lists one after another.
        List<ItemBase> files = new Gson().fromJson(sent.getStringExtra(MyConst.KEY_ARR_FILE), new TypeToken<List<ItemBase>>() {
        }.getType());
        assertEquals(4, files.size());
        assertEquals("/music/a.mp3", files.get(0).getUriPack());
        assertEquals(1, files.get(0).getType());
        assertEquals("/dcim/p.jpg", files.get(1).getUriPack());
        assertEquals("/movies/v.mp4", files.get(2).getUriPack());
        assertEquals("com.demo.app", files.get(3).getUriPack());
        assertEquals(4, files.get(3).getType());
        // The JSON has no icon field, since each chosen file is copied into a plain ItemBase
        // first.
        assertTrue(sent.getStringExtra(MyConst.KEY_ARR_FILE).indexOf("icon") < 0);
    }

    @Test
    public void asksForLocationBeforeScanning() {
        FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        // With location off, the send click shows TitleDialog instead of starting the scan.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // One song is chosen so the empty check passes and the location check is reached.
        tab(activity, 0).getChildAt(0).performClick();

        activity.findViewById(R.id.tv_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The settings screen is the only activity started; ScanActivity never starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
