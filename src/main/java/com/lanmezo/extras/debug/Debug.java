/*
 * Holds the app's debug switches in one process-wide object, each a boolean kept in a single
 * private preferences file and handed out as a `Lazy` handle. Five of the six switches override
 * `set` so that storing a value also turns the matching feature on or off at once: a permanent
 * notification service, StrictMode policies, an uncaught-exception handler, the logcat recorder
 * and WebView remote debugging. `fcmMessages` only stores its value. The object is built on the
 * first call to `instance`, and static helpers map log-level names to `android.util.Log` constants
 * and back.
 */
package com.lanmezo.extras.debug;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.util.Lazy;
import com.lanmezo.universal.util.LazyBooleanPreference;

import net.rtccloud.sdk.util.OldLogger;

@Keep
public final class Debug {

    @Keep
    public Lazy<Boolean> fcmMessages() {
        return fcmMessages;
    }

    @Keep
    public Lazy<Boolean> logcatRecorder() {
        return logcatRecorder;
    }

    @Keep
    public Lazy<Boolean> permanentNotification() {
        return permanentNotification;
    }

    @Keep
    public Lazy<Boolean> strictMode() {
        return strictMode;
    }

    @Keep
    public Lazy<Boolean> uncaughtExceptionHandler() {
        return uncaughtExceptionHandler;
    }

    @Keep
    public Lazy<Boolean> webViewDebugging() {
        return webViewDebugging;
    }

    /**
     * Double-checked creation: the outer check skips the lock once the object exists, and the
     * inner check under the lock stops two first callers from each building one. The application
     * context is passed because the constructor rejects any other kind.
     */
    @Keep
    public static Debug instance(@NonNull Context context) {
        if (instance == null) {
            synchronized(Universal.class) {
                if (instance == null) {
                    instance = new Debug(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Matches exact upper-case names only, so null, an unknown name or another case such as
     * "debug" all fall to `Log.WARN`, as "WARN" itself does.
     */
    @NonNull
    public static Integer stringToLogLevel(@Nullable String s) {
        switch (s != null ? s : "") {
            case "DEBUG": return Log.DEBUG;
            case "ERROR": return Log.ERROR;
            case "INFO": return Log.INFO;
            case "VERBOSE": return Log.VERBOSE;
            default: return Log.WARN;
        }
    }

    @NonNull
    public static String logLevelToString(@Nullable Integer i) {
        // Null becomes -1, which matches no `Log` constant, so null and any unlisted level, for
        // example `Log.ASSERT`, give "WARN"; feeding that back to `stringToLogLevel` yields
        // `Log.WARN`.
        switch (i != null ? i : -1) {
            case Log.DEBUG: return "DEBUG";
            case Log.ERROR: return "ERROR";
            case Log.INFO: return "INFO";
            case Log.VERBOSE: return "VERBOSE";
            default: return "WARN";
        }
    }

    @NonNull
    public static OldLogger logger() {
        return logger;
    }

    private static final String PREFERENCES_KEY = "universal_extras_debug";
    private static Debug instance;

    @NonNull
    private static final OldLogger logger = OldLogger.get("DEBUG");

    private Debug(@NonNull Context context) {
        // The switches below capture this context to start services and build the handler, and
        // they live as long as the singleton, so only an Application context is accepted.
        if (!(context instanceof Application)) throw new IllegalArgumentException("[context] must be an Application context!");

        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);

        // Each override calls `super.set` first, so the stored value is updated before the side
        // effect runs, and only `Boolean.TRUE` turns a feature on, so null acts like false.
        this.permanentNotification = new LazyBooleanPreference(preferences, "permanent_notification", false) {
            @Override
            public void set(@Nullable Boolean value) {
                super.set(value);

                if (Boolean.TRUE.equals(value)) {
                    PermanentNotificationService.start(context);
                } else {
                    PermanentNotificationService.stop(context);
                }
            }
        }.apply();

        this.strictMode = new LazyBooleanPreference(preferences, "strict_mode", false) {
            @Override
            public void set(@Nullable Boolean value) {
                super.set(value);
                
                if (Boolean.TRUE.equals(value)) {
                    StrictMode.setThreadPolicy(buildStrictThreadPolicy());
                    StrictMode.setVmPolicy(buildStrictVmPolicy());
                } else {
                    // Turning StrictMode off installs replacement policies instead of leaving the
                    // strict ones active: a thread policy that permits everything and an empty VM
                    // policy.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                }
            }
        }.apply();

        this.fcmMessages = new LazyBooleanPreference(preferences, "fcm_messages", false);

        this.uncaughtExceptionHandler = new LazyBooleanPreference(preferences, "uncaught_exception_handler", false) {
            // Fetched once when the switch is built, so `install` and `uninstall` always act on
            // the same handler.
            private final UncaughtExceptionHandler handler = UncaughtExceptionHandler.instance(context);

            @Override
            public void set(@Nullable Boolean value) {
                super.set(value);
                
                if (Boolean.TRUE.equals(value)) {
                    handler.install();
                } else {
                    handler.uninstall();
                }
            }
        }.apply();

        this.logcatRecorder = new LazyBooleanPreference(preferences, "logcat_recorder", false) {
            @Override
            public void set(@Nullable Boolean value) {
                super.set(value);

                if (Boolean.TRUE.equals(value)) {
                    LogcatRecorder.startRecording();
                } else {
                    LogcatRecorder.stopRecording();
                }
            }
        }.apply();

        this.webViewDebugging = new LazyBooleanPreference(preferences, "debug_web_view", false) {
            @Override
            public void set(@Nullable Boolean value) {
                super.set(value);

                WebView.setWebContentsDebuggingEnabled(Boolean.TRUE.equals(value));
            }
        }.apply();
    }

    private final Lazy<Boolean> fcmMessages;
    private final Lazy<Boolean> logcatRecorder;
    private final Lazy<Boolean> permanentNotification;
    private final Lazy<Boolean> strictMode;
    private final Lazy<Boolean> uncaughtExceptionHandler;
    private final Lazy<Boolean> webViewDebugging;

    /**
     * Detects every thread-policy violation and reports each one by flashing the screen and
     * writing to the log.
     */
    private StrictMode.ThreadPolicy buildStrictThreadPolicy() {
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();

        builder.detectAll();

        builder.penaltyFlashScreen();

        builder.penaltyLog();

        return builder.build();
    }

    @SuppressLint("InlinedApi")
    private StrictMode.VmPolicy buildStrictVmPolicy() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        builder.detectActivityLeaks();
        builder.detectLeakedClosableObjects();
        builder.detectLeakedSqlLiteObjects();
        builder.detectLeakedRegistrationObjects();

        builder.detectFileUriExposure();

        // Each further check is added only when its SDK helper returns true; VM violations are
        // only logged, with no screen flash.
        if (SdkUtilsKt.isAtLeastSdk23()) {
            builder.detectCleartextNetwork();
        }

        if (SdkUtilsKt.isAtLeastSdk26()) {
            builder.detectUntaggedSockets();
        }

        if (SdkUtilsKt.isAtLeastSdk28()) {
            builder.detectNonSdkApiUsage();
        }

        builder.penaltyLog();

        return builder.build();
    }
}
