/*
 * Static getters for the device model, OS release, app version name and label, and a local IPv4
 * address; each reads the platform state at the moment it is called.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about the device and the app that requests send along.
 */
public class AppMsg {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of passing on the checked exception.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** the device's own IPv4 address on its network, "" when it has none */
    public static String getNetIp() {
        try {
            // Interfaces and addresses are scanned in the order the platform lists them, and the
            // first non-loopback IPv4 address wins, so a device with several networks gives
            // whichever comes first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces can return null, which Collections.list turns into a
            // NullPointerException; both failures fall through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
