/*
 * Process-wide holder of the application context and the Scenario created for it; context() and
 * scenario() return null until init has run. fcm() wraps the stored context to read the push
 * sender id and the stored token.
 */
package com.lanmezo.universal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.scenario.Scenario;

public final class Universal {
    private static Context context;
    private static Scenario scenario;

    private Universal() {
    }

    /**
     * Keeps the application context; a new application gets a new scenario.
     */
    public static synchronized void init(@NonNull Context context) {
        Context app = context.getApplicationContext();
        // Calling init again with the same application keeps the existing scenario.
        if (Universal.context != app) {
            Universal.context = app;
            scenario = new Scenario(app);
        }
    }

    public static Context context() {
        return context;
    }

    public static Scenario scenario() {
        return scenario;
    }

    public static Fcm fcm() {
        // Builds a fresh wrapper on each call, holding whatever context is stored at that moment.
        return new Fcm(context);
    }

    public static final class Fcm {
        private final Context context;

        private Fcm(Context context) {
            this.context = context;
        }

        public String senderId() {
            return context.getString(R.string.universal_fcm_sender_id);
        }

        /**
         * The token last stored in Universal's preferences ("universal", key "fcm_token").
         */
        @Nullable
        public String token() {
            // Null when no token has been stored under that key.
            return context.getSharedPreferences("universal", Context.MODE_PRIVATE).getString("fcm_token", null);
        }
    }
}
