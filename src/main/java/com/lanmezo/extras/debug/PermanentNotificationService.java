/*
 * Keeps a foreground service running so its ongoing notification stays visible. start() asks the
 * system to run the service in the foreground. Each start command builds the notification,
 * creating its low-importance channel first on Android 8.0 and later, and promotes the service
 * with it. START_STICKY has the system recreate the service after killing it, until stop() is
 * called.
 */
package com.lanmezo.extras.debug;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanmezo.pratik.utils.SdkUtilsKt;

/**
 * A foreground service showing one ongoing notification, on a channel of its own.
 */
public class PermanentNotificationService extends Service {
    private static final String CHANNEL_ID = "universal_extras_debug_permanent";
    /**
     * Any non-zero id works; startForeground rejects 0.
     */
    private static final int NOTIFICATION_ID = 0x0DEB;

    public static void start(@NonNull Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, PermanentNotificationService.class));
    }

    public static void stop(@NonNull Context context) {
        context.stopService(new Intent(context, PermanentNotificationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (SdkUtilsKt.isAtLeastSdk26()) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Runs on every start command; creating a channel that already exists does not add a
            // second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.universal_extras_debug_notification_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.universal_icon)
                .setContentTitle(getString(R.string.universal_extras_debug_title))
                .setContentText(getString(R.string.universal_extras_debug_notification_text))
                .setOngoing(true);
        // FOREGROUND_SERVICE_IMMEDIATE exists only from Android 12 (API 31).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            androidx.camera.camera2.internal.compat.params.a.n(builder, Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }
        // Must follow startForegroundService promptly, or the system crashes the app.
        startForeground(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
