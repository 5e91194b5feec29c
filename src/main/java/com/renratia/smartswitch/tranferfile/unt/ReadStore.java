/*
 * Builds the selectable lists for the tabs by querying MediaStore for videos, music and images and
 * the PackageManager for launchable apps. Each method returns a new list in which every item
 * starts unchecked and carries a type code: 1 for songs, 2 for images, 3 for videos and 4 for
 * apps. A null cursor or missing PackageManager gives an empty list. Durations are converted from
 * milliseconds to whole seconds, the unit long2Time formats.
 */
package com.renratia.smartswitch.tranferfile.unt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.renratia.smartswitch.tranferfile.ite.ItemApplication;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;
import com.renratia.smartswitch.tranferfile.ite.ItemSongVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadStore {
    public static ArrayList<ItemSongVideo> getVideo(Context context) {
        ArrayList<ItemSongVideo> arr = new ArrayList<>();
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
        };
        // Columns are read by position below, so the projection order must match: path 0, display
        // name 1, size 2, duration 3.
        Cursor cursor = context.getContentResolver().query(videoUri,
                projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Integer division truncates, so 90500 ms becomes 90 seconds.
                ItemSongVideo item = new ItemSongVideo(cursor.getString(1), cursor.getString(0), cursor.getLong(2),false,3,cursor.getLong(3)/1000);

                arr.add(item);
            }
            cursor.close();
        }
        return arr;
    }

    public static ArrayList<ItemSongVideo> getSong(Context context) {
        ArrayList<ItemSongVideo> arr = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.IS_MUSIC,MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ALBUM_ID
        };
        // Unlike getVideo, columns are looked up by name, so reordering this projection does not
        // shift the reads.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        if (cursor != null) {
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                // Only rows flagged as music are kept; other audio rows are skipped.
                if (isMusic == 1) {
                    // The title, not the file's display name, becomes the item name.
                    ItemSongVideo item = new ItemSongVideo(title, data,size,false,1, duration / 1000);
                    arr.add(item);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return arr;
    }

    public static ArrayList<ItemBase> getImage(Context context) {
        ArrayList<ItemBase> arr = new ArrayList<>();

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String data = cursor.getString(0);
                // Size is passed as 0 because the query does not request the size column.
                ItemBase item = new ItemBase(cursor.getString(1),data,0,false,2);
                arr.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return arr;
    }

    public static ArrayList<ItemApplication> getApp(Context context) {
        ArrayList<ItemApplication> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // MAIN with LAUNCHER matches only activities shown in the launcher, and one item is
            // made per matching activity, so a package with two launcher activities appears twice.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> allApps = packageManager.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo info : allApps) {
                Drawable icon = info.activityInfo.loadIcon(packageManager);
                // Icons wider than 144 px are scaled to 144 by 144; when the icon is not a
                // BitmapDrawable, the cast throws inside the try and the original icon is kept.
                if(icon.getMinimumWidth() > 48 * 3) {
                    try {
                        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) icon).getBitmap(), 48 * 3, 48 * 3, false);
                        icon = new BitmapDrawable(context.getResources(), bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                long size = 0;
                try {
                    // Size is the length of the installed package file at publicSourceDir; a
                    // package that cannot be found keeps size 0.
                    size = new File(context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0).publicSourceDir).length();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The package name fills the path slot of the item.
                ItemApplication item = new ItemApplication(info.loadLabel(packageManager).toString()
                        ,info.activityInfo.packageName,size,false,4
                        ,icon
                );

                apps.add(item);
            }
        }

        return apps;
    }
}
