/*
 * Static helpers that read and change the state of Wi-Fi and the hotspot through WifiManager and
 * join a WPA network. Hotspot state is read and set by reflection on WifiManager methods that are
 * not in the public API. Each of those calls returns false or does nothing when the method is
 * missing or throws. onOffHotspot toggles the hotspot using isApOn and names it from
 * MyConst.FIST_NAME and the name stored in MyShare.
 */
package com.renratia.smartswitch.tranferfile.unt;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.List;

public class WifiController {



    /**
     * Invokes getWifiApState by reflection. States 12 and 13 count as on, while 10, 11, 14, any
     * other value or a failed call count as off.
     */
    public static boolean isHotspotOn(Context context) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        try {
            Method method = wifiManager.getClass().getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            switch ((Integer) method.invoke(wifiManager)) {
                case 10:
                case 11:
                case 14:
                    return false;
                case 12:
                case 13:
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWifiOn(Context context) {
        WifiManager wm = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    public static void turnOffWifi(Context context) {
        WifiManager wm = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            wm.setWifiEnabled(false);
        }
    }

    public static void turnOnWifi(Context context) {
        WifiManager wm = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            wm.setWifiEnabled(true);
        }
    }

    /**
     * Reads isWifiApEnabled by reflection, and any Throwable, including a missing method, yields
     * false.
     */
    public static boolean isApOn(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        try {
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Toggles the hotspot: the second isApOn call picks the new state, so an active hotspot is
     * turned off and an inactive one is turned on with this configuration.
     */
    public static void onOffHotspot(Context context) {
        MyShare share = new MyShare(context);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Station Wi-Fi is switched off only while the hotspot is off, which is the case where the
        // call below turns the hotspot on.
        if (!isApOn(context) && wifiManager != null) {
            wifiManager.setWifiEnabled(false);
        }

        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // The network name joins FIST_NAME and the stored name with an underscore.
        wifiConfiguration.SSID = MyConst.FIST_NAME + "_" + share.getName();
        wifiConfiguration.preSharedKey = MyConst.PASS_HOTSPOT;
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        if (wifiManager != null) {
            try {
                Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
                method.invoke(wifiManager, wifiConfiguration, !isApOn(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Saves a WPA network with the given name and key, then finds it in the saved list and
     * switches to it. Both values are wrapped in double quotes, the form WifiConfiguration uses
     * for text SSIDs and passphrases.
     */
    public static void connectWifi(WifiManager wifiManager, String ssid, String password) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.status = WifiConfiguration.Status.DISABLED;
        wifiConfig.priority = 40;
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConfig.preSharedKey = String.format("\"%s\"", password);
        // The network is then found by its quoted SSID in the saved list, and only the first match
        // is enabled.
        wifiManager.addNetwork(wifiConfig);
        List<WifiConfiguration> configList = wifiManager.getConfiguredNetworks();

        for (WifiConfiguration wifi : configList) {
            if (wifi.SSID != null && wifi.SSID.equals("\"" + ssid + "\"")) {
                wifiManager.disconnect();
                // Passing true disables the other saved networks so that the device joins this
                // one, and reconnect then starts the attempt.
                wifiManager.enableNetwork(wifi.networkId, true);
                wifiManager.reconnect();
                break;
            }

        }
    }
}
