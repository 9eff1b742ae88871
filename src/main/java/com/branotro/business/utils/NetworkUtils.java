/*
 * Network helpers: a connectivity check built on the active NetworkInfo, an intent that opens the
 * system network settings, and a scan of network interfaces for a local IPv4 address. None of them
 * keep state, so each call queries the system again.
 */
package com.branotro.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    /**
     * 获取当前活动网络信息
     *
     * @param context 上下文
     * @return 当前活动网络信息
     */
    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active.
        return cm.getActiveNetworkInfo();
    }

    /**
     * Return whether device is connected to network.
     *
     * @param context context
     * @return {@code true}: yes<br>
     * {@code false}: no
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // A null active network counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Open the settings of wireless.
     *
     * @param context The context.
     */
    public static void openWirelessSettings(Context context) {
        Intent intent;
        // API levels above 10 open the wireless settings screen, and older ones fall back to the
        // main settings screen.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        }
        context.startActivity(intent);
    }

    /**
     * 获取本机第一个非回环IPv4地址（跳过usbnet0），获取不到时返回默认地址
     */
    public static String getLocalIpAddress() {
        // This fixed fallback is returned unchanged when no usable address is found or the
        // enumeration fails.
        String address = "10.45.132.54";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                // Interfaces named usbnet0 are skipped entirely.
                if (intf.getName().equals("usbnet0")) {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback IPv4 address wins, in the order the interfaces are
                    // enumerated. IPv6 and loopback addresses are passed over.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return address;
    }

}
