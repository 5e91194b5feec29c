package com.renratia.smartswitch.tranferfile.unt;

public class MyConst {
    /**
     * Fixed host and port used for the connection between the two phones.
     */
    public final static String ADDRESS = "192.168.43.1";
    public final static int PORT = 8888;
    public final static String FIST_NAME = "HN_SF";
    public final static String FIST_NAME_ANDROID = "AndroidShare";

    public final static String PASS_HOTSPOT = "88888888";

    /**
     * Folder names; the leading dot marks the second as hidden on Unix-like file systems.
     */
    public final static String FOLDER_NAME = "Share file";
    public final static String FOLDER_ZIP = ".data";


    public final static String KEY_SSID = "key_ssid";
    public final static String KEY_PASS = "key_pass";
    public final static String KEY_ARR_FILE = "key_arr_file";
}
