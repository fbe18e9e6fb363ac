// Stand-in for Firebase's FirebaseCommonRegistrar: its version extractors read the Context.
package com.google.firebase;

import android.content.Context;
import android.content.pm.PackageManager;

public class FirebaseCommonRegistrar {
    public static String a(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    public static String b(Context context) {
        // Reads minSdkVersion with no API-level check, unlike Firebase, which gives an empty
        // string below API 24.
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    public static String c(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }

    public static String d(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return "tv";
        } else if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        } else if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        } else if (pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded";
        }
        return "";
    }
}
