/*
 * Selectable entry for an installed app, adding the launcher icon to the name, path, size, checked
 * flag and type code kept by ItemBase.
 */
package com.renratia.smartswitch.tranferfile.ite;

import android.graphics.drawable.Drawable;

public class ItemApplication extends ItemBase {
    private Drawable icon;

    public ItemApplication(String name, String path, long size, boolean isCheck,int type, Drawable icon) {
        super(name, path, size, isCheck,type);
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
