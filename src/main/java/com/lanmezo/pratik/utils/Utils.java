/*
 * Opens the developer options after repeated taps; the caller holds the tap count, passes it in
 * and stores the returned value.
 */
package com.lanmezo.pratik.utils;

import android.content.Context;
import android.content.Intent;

import com.lanmezo.extras.debug.DeveloperOptionsActivity;
import com.lanmezo.universal.Universal;

public final class Utils {
    public static final Companion Companion = new Companion();

    private Utils() {
    }

    public static final class Companion {
        private static final int DEBUG_TAPS = 7;

        private Companion() {
        }

        /**
         * Counts a tap; the 7th opens the developer options and restarts the count at 1.
         */
        public int startDebugFromApp(int count) {
            // Any count of 7 or more opens the screen, not only 7 itself; counts 1 to 6 just
            // return the next number.
            if (count < DEBUG_TAPS) {
                return count + 1;
            }
            Context context = Universal.context();
            // The application context is not an activity, so the new task flag is required.
            context.startActivity(new Intent(context, DeveloperOptionsActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return 1;
        }
    }
}
