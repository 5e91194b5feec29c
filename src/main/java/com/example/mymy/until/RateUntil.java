package com.example.mymy.until;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateUntil {
    /**
     * Opens the store page of the app with package name pkg.
     */
    public static void ratePkg(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        context.startActivity(intent);
    }
}
