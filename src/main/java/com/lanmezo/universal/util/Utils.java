/*
 * Static helpers that resolve an Activity class named in the application's meta-data and format a
 * byte count in binary units.
 */
package com.lanmezo.universal.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /**
     * The Activity class named by the application meta-data key; null when absent or not an
     * Activity class.
     */
    @Nullable
    public static Class<? extends Activity> extractActivityClassFromMetaData(@NonNull Context context, @NonNull String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = metaData == null ? null : metaData.getString(key);
            // asSubclass throws ClassCastException for a class that is not an Activity, and the
            // catch turns that into null.
            return name == null ? null : Class.forName(name).asSubclass(Activity.class);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /**
     * A human size such as "512 B" or "1.5 KB".
     */
    @NonNull
    public static String bytes2size(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The unit is the top set bit divided by 10: for 1536 the top bit is 10, so unit 1 picks K
        // and 1536/1024 prints 1.5 KB.
        int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format(Locale.US, "%.1f %cB", bytes / (double) (1L << (unit * 10)), "KMGTPE".charAt(unit - 1));
    }
}
