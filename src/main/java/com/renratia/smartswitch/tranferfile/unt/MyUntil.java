/*
 * Static helpers for turning durations and byte counts into text, creating folders, a short
 * vibration, a spinning animation and a check that location is on; none of them share state.
 */
package com.renratia.smartswitch.tranferfile.unt;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.io.File;
import java.text.DecimalFormat;

public class MyUntil {
    /**
     * Builds h:mm:ss, dropping the hour part when it is zero and never padding hours; for example
     * 3725 gives 1:02:05 and 65 gives 01:05.
     */
    public static String long2Time(long second){
        String result = "";

        long h = second/3600;
        if(h >0){
            result += h + ":";
        }
        second %= 3600;
        long m = second/60;
        if(m >9){
            result += m + ":";
        }else {
            result += "0"+m + ":";
        }
        second %= 60;
        if(second >9){
            result += second;
        }else {
            result += "0"+second;
        }
        return result;
    }

    /**
     * Steps by 1024 with two decimals; anything under 1 MiB is shown in Kb, so 512 bytes gives
     * 0.50 Kb and 1572864 bytes gives 1.50 M.
     */
    public static String long2Size(long size){
        DecimalFormat format = new DecimalFormat("0.00");
        float f = size;
        if(f<1024*1024) return format.format(f/(1024))+" Kb";

        if(f<1024*1024*1024) return format.format(f/(1024*1024))+" M";

        // The float literal keeps the product out of int arithmetic, where the four-factor product
        // would wrap to zero; sizes at or above this bound return an empty string.
        if(f<1024f*1024*1024*1024) return format.format(f/(1024*1024*1024))+" G";

        return "";
    }

    static void createFolder(String folderName){
        File file = new File(folderName);

        if(!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
    }

    public static void startVibrate(Context context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            if (v.hasVibrator()) {
                // Pattern waits 0 ms then vibrates 100 ms; repeat index -1 plays it once.
                v.vibrate(new long[]{0, 100}, -1);
            }
        }
    }

    /**
     * One full turn about the view's own center at constant speed, repeated until cancelled; time
     * is the length of one turn in milliseconds.
     */
    public static Animation animRotate(int time){
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(time);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }

    public static boolean isLocationEnabled(Context context) {
        // From KitKat on, the location mode setting decides: any mode other than off counts as
        // enabled, and a missing setting counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        // On older releases location counts as enabled when the allowed-providers list is
        // non-empty.
        String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }
}
