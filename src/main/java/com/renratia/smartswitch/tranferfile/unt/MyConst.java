package com.renratia.smartswitch.tranferfile.unt;

public class MyConst {
    /**
     * Host and port of the receiver's server: the hotspot's own address, unless the system
     * property tranferfile.address names another (a run or test points it at this machine).
     */
    public final static String ADDRESS = System.getProperty("tranferfile.address", "192.168.43.1");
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
