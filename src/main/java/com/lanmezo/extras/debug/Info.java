/*
 * Captures a one-time snapshot of diagnostic details: app build and install data, FCM identifiers,
 * the versions of two SDKs, and device hardware and OS. Each call to `get` builds a fresh `Info`
 * whose nested holders read their values in their constructors, so the fields reflect the moment
 * of the call and are never refreshed. Build values come from `BuildConfigFinder` lookups by
 * constant name, wrapped in `String.valueOf`, so a null result becomes the text "null".
 */
package com.lanmezo.extras.debug;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lanmezo.extras.debug.extensions.ContextExtensionsKt;
import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.util.BuildConfigFinder;

final class Info {
    private Info(Context context) {
        this.app = new App(context);
        this.fcm = new Fcm(context);
        this.universal = new UniversalSdk();
        this.rtcc = new RtccSdk();
        this.device = new Device(context);
        this.agent = new Agent();
    }

    public static Info get(Context context) {
        return new Info(context);
    }

    @NonNull final Agent agent;

    @NonNull final App app;

    @NonNull final Fcm fcm;

    @NonNull final UniversalSdk universal;

    @NonNull final RtccSdk rtcc;

    @NonNull final Device device;

    public static final class Agent {

    }

    public static final class App {
        private App(@NonNull Context context) {
            // Looks constants up through the context together with `DebugProvider.class`, while
            // the SDK holders below search by a library's package name instead.
            BuildConfigFinder finder = new BuildConfigFinder(context, DebugProvider.class);

            this.packageName = context.getPackageName();
            this.buildType = String.valueOf(finder.find("BUILD_TYPE"));
            this.flavor = String.valueOf(finder.find("FLAVOR"));
            this.versionName = String.valueOf(finder.find("VERSION_NAME"));
            this.versionCode = String.valueOf(finder.find("VERSION_CODE"));
            this.date = String.valueOf(finder.find("BUILD_DATE"));
            this.git = String.valueOf(finder.find("GIT_SHA"));

            PackageManager packageManager = context.getPackageManager();

            // Can be null when the system does not know which installer put the app on the device.
            this.installer = packageManager.getInstallerPackageName(packageName);

            // Left null below API 28, where the platform has no app standby buckets.
            this.standbyBucket = SdkUtilsKt.isAtLeastSdk28() ? ContextExtensionsKt.getAppStandbyBucket(context) : null;
        }

        final String packageName;
        final String buildType;
        final String flavor;
        final String versionName;
        final String versionCode;
        final String date;
        final String git;
        final String installer;
        final String standbyBucket;
    }

    public static final class Device {
        private Device(@NonNull Context context) {
            // `getRealMetrics` reports the whole display, including areas used by system bars, so
            // width and height are the physical resolution in pixels, for example 1080 by 2400.
            final DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);

            this.resolutionWidth = metrics.widthPixels;
            this.resolutionHeight = metrics.heightPixels;
            this.density = metrics.densityDpi;
            this.release = Build.VERSION.RELEASE;
            this.api = SdkUtilsKt.sdkVersion();
        }

        /**
         * Field initializers run before the constructor body, so these Build values are set before
         * the display metrics are read.
         */
        final String make = Build.MANUFACTURER;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;
        final int resolutionWidth;
        final int resolutionHeight;
        final int density;
        final String release;
        final int api;
    }

    public static final class Fcm {
        private Fcm(@NonNull Context context) {
            // `sync` is fixed at false; `senderId` and `token` have already been read from
            // `Universal.fcm()` by the field initializers when this line runs.
            this.sync = false;
        }

        final String senderId = Universal.fcm().senderId();
        final String token = Universal.fcm().token();
        final boolean sync;
    }

    public static final class RtccSdk {
        private RtccSdk() {
            // Searches by the package of the RTC SDK's `BuildConfig` class, so the values are that
            // library's build constants, not the app's.
            BuildConfigFinder finder = new BuildConfigFinder(net.rtccloud.sdk.BuildConfig.class.getPackage().getName());

            this.version = String.valueOf(finder.find("VERSION_NAME"));
            this.mucl = String.valueOf(finder.find("VERSION_MUCL"));
            this.date = String.valueOf(finder.find("BUILD_DATE"));
            this.git = String.valueOf(finder.find("GIT_SHA"));
        }

        final String version;
        final String mucl;
        final String date;
        final String git;
    }

    public static final class UniversalSdk {
        private UniversalSdk() {
            // Same package-based lookup, here aimed at the Universal SDK's own `BuildConfig`.
            BuildConfigFinder finder = new BuildConfigFinder(com.lanmezo.universal.BuildConfig.class.getPackage().getName());

            this.versionName = String.valueOf(finder.find("VERSION_NAME"));
            this.versionCode = String.valueOf(finder.find("VERSION_CODE"));
            this.date = String.valueOf(finder.find("BUILD_DATE"));
            this.git = String.valueOf(finder.find("GIT_SHA"));
        }

        final String versionName;
        final String versionCode;
        final String date;
        final String git;
    }
}
