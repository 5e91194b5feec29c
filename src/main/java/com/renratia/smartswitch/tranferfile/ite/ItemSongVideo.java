/*
 * Selectable audio or video entry that adds a duration, which ReadStore supplies in whole seconds.
 */
package com.renratia.smartswitch.tranferfile.ite;

public class ItemSongVideo extends ItemBase {
    private long dur;

    public ItemSongVideo(String name, String path, long size, boolean isCheck,int type, long dur) {
        super(name, path, size, isCheck,type);
        this.dur = dur;
    }

    public long getDur() {
        return dur;
    }
}
