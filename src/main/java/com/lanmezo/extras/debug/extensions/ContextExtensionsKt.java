/*
 * Turns the app's standby bucket from UsageStatsManager into a readable label; callers must be on
 * API 28 or later.
 */
package com.lanmezo.extras.debug.extensions;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class ContextExtensionsKt {
    private ContextExtensionsKt() {
    }

    @Nullable
    @RequiresApi(28)
    public static String getAppStandbyBucket(@NonNull Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without the usage stats service there is no label, and the caller gets null.
        if (manager == null) return null;

        int bucket = manager.getAppStandbyBucket();
        switch (bucket) {
            case UsageStatsManager.STANDBY_BUCKET_ACTIVE: return "ACTIVE";
            case UsageStatsManager.STANDBY_BUCKET_WORKING_SET: return "WORKING_SET";
            case UsageStatsManager.STANDBY_BUCKET_FREQUENT: return "FREQUENT";
            case UsageStatsManager.STANDBY_BUCKET_RARE: return "RARE";
            case UsageStatsManager.STANDBY_BUCKET_RESTRICTED: return "RESTRICTED";
            // Values without a case keep their number, so an unlisted value such as 99 reads
            // "UNKNOWN (99)".
            default: return "UNKNOWN (" + bucket + ")";
        }
    }
}
