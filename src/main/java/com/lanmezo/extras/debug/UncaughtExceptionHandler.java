package com.lanmezo.extras.debug;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * One per process. While installed it is the default handler: it logs a crash through
 * Debug.logger(), then hands it on to the handler it replaced.
 */
public final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static UncaughtExceptionHandler instance;

    private volatile Thread.UncaughtExceptionHandler replaced;

    private UncaughtExceptionHandler() {
    }

    /**
     * The context is not needed by the handler; every call returns the same instance.
     */
    @NonNull
    public static synchronized UncaughtExceptionHandler instance(@NonNull Context context) {
        if (instance == null) instance = new UncaughtExceptionHandler();
        return instance;
    }

    public synchronized void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) return;
        replaced = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Puts the replaced handler back, unless another handler has taken over since install.
     */
    public synchronized void uninstall() {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) return;
        Thread.setDefaultUncaughtExceptionHandler(replaced);
        replaced = null;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        Debug.logger().e(throwable);
        Thread.UncaughtExceptionHandler next = replaced;
        if (next != null) next.uncaughtException(thread, throwable);
    }
}
