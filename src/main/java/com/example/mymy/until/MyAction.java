package com.example.mymy.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Network reads for the promo banner; both block, so they run on AdBanner's download thread.
 */
public class MyAction {
    /**
     * Reads a promo list: one app a line, its package name and its image URL apart by white space.
     * Gives null when the list cannot be read.
     */
    public static ArrayList<MyItem> getItemCat(String url) {
        ArrayList<MyItem> items = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] part = line.trim().split("\\s+");
                if (part.length == 2) {
                    items.add(new MyItem(part[0], part[1]));
                }
            }
        } catch (IOException e) {
            return null;
        }
        return items;
    }

    /**
     * Gives null when the image cannot be downloaded or decoded.
     */
    public static Bitmap getBitmapFromURL(String url) {
        try (InputStream input = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }
}
