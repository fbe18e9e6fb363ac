/*
 * One shared logger that writes error messages with their throwables to the Android log under the
 * tag "Pratik".
 */
package com.lanmezo.pratik.logs;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    private static final String TAG = "Pratik";

    private Logger() {
    }

    public void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
