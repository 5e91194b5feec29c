package com.renratia.smartswitch.tranferfile.ite;

/**
 * A file to send: type 1 song, 2 photo, 3 video, 4 app. path is the file's path, or the package
 * name for an app. SentFileActivity reads a list of these from JSON, so the fields are its format.
 */
public class ItemBase {
    private String name;
    private String path;
    private long size;
    private boolean isCheck;
    private int type;

    public ItemBase(String name, String path, long size, boolean isCheck, int type) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.isCheck = isCheck;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getUriPack() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
