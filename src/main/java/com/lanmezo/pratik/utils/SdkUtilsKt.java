/*
 * Compares the device's API level, read only through sdkVersion(), with Android 6.0, 8.0 and 9
 * (API 23, 26 and 28); each check is true from that level up.
 */
package com.lanmezo.pratik.utils;

import android.os.Build;

public final class SdkUtilsKt {
    private SdkUtilsKt() {
    }

    public static int sdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeastSdk23() {
        return sdkVersion() >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastSdk26() {
        return sdkVersion() >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastSdk28() {
        return sdkVersion() >= Build.VERSION_CODES.P;
    }
}
