/*
 * Keeps a single device name in the private preferences file named preferences, returning phone
 * when none has been stored.
 */
package com.renratia.smartswitch.tranferfile.unt;

import android.content.Context;
import android.content.SharedPreferences;

public class MyShare {
    private SharedPreferences preferences;

    public MyShare(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public void setName(String name){
        // Null or empty names are ignored, so any earlier stored name stays.
        if(name != null && !name.isEmpty())
            preferences.edit().putString("name",name).apply();
    }

    public String getName(){
        return preferences.getString("name","phone");
    }
}
