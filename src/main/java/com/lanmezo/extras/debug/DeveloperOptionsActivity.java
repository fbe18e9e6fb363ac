/*
 * Hosts a developer options screen made of two preference fragments placed in the activity's
 * layout. DebugFragment ties each switch to a Debug toggle, reading its value once and writing
 * every change back, and its static click handler clears or exports the recorded logcat.
 * AgentFragment turns each value from Info into a row under its category, while building a
 * matching plain-text report in text. Copying a row goes through handlePreferenceClick and sending
 * the report through handleOtherPreferenceClick. Both export paths open the system chooser through
 * share().
 */
package com.lanmezo.extras.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.compat.workaround.a;
import androidx.core.content.FileProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.lanmezo.universal.util.Lazy;

import java.io.File;
import java.util.ArrayList;

public class DeveloperOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_extras_debug_activity);

        // On recreation the fragment manager restores both fragments itself, so they are placed
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.universal_extras_debug_toggles, new DebugFragment())
                    .replace(R.id.universal_extras_debug_info, new AgentFragment())
                    .commit();
        }
    }

    private static void share(@NonNull Context context, @NonNull Intent send) {
        Intent chooser = Intent.createChooser(send, context.getString(R.string.universal_extras_debug_share));
        // The context may be one that is not an activity, and starting an activity from such a
        // context needs a new task.
        context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class DebugFragment extends PreferenceFragmentCompat {
        /**
         * These keys must match the preferences in universal_extras_debug_toggles.
         */
        static final String KEY_SNAPSHOT = "logcat_snapshot";
        static final String KEY_CLEAR = "logcat_clear";

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            setPreferencesFromResource(R.xml.universal_extras_debug_toggles, rootKey);

            Context context = requireContext();
            Debug debug = Debug.instance(context);
            // Each key must name a SwitchPreferenceCompat in the toggles XML.
            bind("permanent_notification", debug.permanentNotification());
            bind("strict_mode", debug.strictMode());
            bind("fcm_messages", debug.fcmMessages());
            bind("uncaught_exception_handler", debug.uncaughtExceptionHandler());
            bind("logcat_recorder", debug.logcatRecorder());
            bind("debug_web_view", debug.webViewDebugging());

            a click = new a(context, 2);
            findPreference(KEY_SNAPSHOT).setOnPreferenceClickListener(click);
            findPreference(KEY_CLEAR).setOnPreferenceClickListener(click);
        }

        /**
         * Seeds the switch with the toggle's current value and writes every change back; returning
         * true lets the switch take the new state.
         */
        private void bind(String key, Lazy<Boolean> toggle) {
            SwitchPreferenceCompat preference = findPreference(key);
            preference.setChecked(toggle.get());
            preference.setOnPreferenceChangeListener((p, value) -> {
                toggle.set((Boolean) value);
                return true;
            });
        }

        /** Snapshot shares the exported logcat files through DebugProvider. */
        public static boolean handleDebugPreferenceClick(@NonNull Context context, @NonNull Preference preference) {
            // Clearing needs no context and is checked before the snapshot key; both keys return
            // true to mark the click as handled.
            if (KEY_CLEAR.equals(preference.getKey())) {
                LogcatRecorder.clear();
                return true;
            }
            // Any other key returns false, leaving the click to default handling.
            if (!KEY_SNAPSHOT.equals(preference.getKey())) return false;

            ArrayList<Uri> uris = new ArrayList<>();
            File[] files = LogcatRecorder.snapshot(context).listFiles();
            // A null listing is treated as empty, so the loop then runs zero times.
            for (File file : files != null ? files : new File[0]) {
                // The authority must equal the one the FileProvider is declared with, or no URI
                // can be built.
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".debug.provider", file));
            }
            // With no files there is nothing to send, so the chooser is not opened.
            if (uris.isEmpty()) return true;

            // The read grant lets the chosen app open the content URIs sent as EXTRA_STREAM.
            Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE)
                    .setType("application/gzip")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share(context, send);
            return true;
        }
    }

    public static class AgentFragment extends PreferenceFragmentCompat {
        /**
         * Plain-text copy of every row, filled by row() alongside the preferences.
         */
        private final StringBuilder text = new StringBuilder();

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            setPreferencesFromResource(R.xml.universal_extras_debug_info, rootKey);
            // Cleared first, so the text holds only the rows added by this call.
            text.setLength(0);

            Info info = Info.get(requireContext());
            Info.App app = info.app;
            row("app", "Package", app.packageName);
            row("app", "Build type", app.buildType);
            row("app", "Flavor", app.flavor);
            row("app", "Version name", app.versionName);
            row("app", "Version code", app.versionCode);
            row("app", "Build date", app.date);
            row("app", "Git", app.git);
            row("app", "Installer", app.installer);
            row("app", "Standby bucket", app.standbyBucket);
            Info.UniversalSdk universal = info.universal;
            row("universal", "Version name", universal.versionName);
            row("universal", "Version code", universal.versionCode);
            row("universal", "Build date", universal.date);
            row("universal", "Git", universal.git);
            Info.RtccSdk rtcc = info.rtcc;
            row("rtcc", "Version", rtcc.version);
            row("rtcc", "MUCL", rtcc.mucl);
            row("rtcc", "Build date", rtcc.date);
            row("rtcc", "Git", rtcc.git);
            Info.Device device = info.device;
            row("device", "Make", device.make);
            row("device", "Model", device.model);
            row("device", "Product", device.product);
            // For example, a width of 1080 and a height of 2400 give "1080x2400".
            row("device", "Resolution", device.resolutionWidth + "x" + device.resolutionHeight);
            row("device", "Density", device.density);
            row("device", "Release", device.release);
            row("device", "API", device.api);
            Info.Fcm fcm = info.fcm;
            row("fcm", "Sender id", fcm.senderId);
            row("fcm", "Token", fcm.token);
            row("fcm", "Sync", fcm.sync);

            findPreference("share_all").setOnPreferenceClickListener(new a(this, 1));
        }

        private void row(String category, String label, Object value) {
            PreferenceCategory parent = findPreference(category);
            // The header is written only before a category's first row, so the XML categories must
            // start empty. For example, the first "app" row writes a blank line, the category
            // title, then "Package: " and the package name.
            if (parent.getPreferenceCount() == 0) text.append('\n').append(parent.getTitle()).append('\n');
            text.append(label).append(": ").append(value).append('\n');

            Preference row = new Preference(requireContext());
            // Rows are built at runtime and never saved to shared preferences.
            row.setPersistent(false);
            row.setTitle(label);
            // A null value shows as "null", for example an FCM token that was never stored.
            row.setSummary(String.valueOf(value));
            row.setOnPreferenceClickListener(new a(this, 0));
            parent.addPreference(row);
        }

        /** Copies the row's value to the clipboard. */
        public static boolean handlePreferenceClick(@NonNull AgentFragment fragment, @NonNull Preference preference) {
            ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The row title becomes the clip label, and its summary becomes the copied text.
            clipboard.setPrimaryClip(ClipData.newPlainText(preference.getTitle(), preference.getSummary()));
            return true;
        }

        /** Sends the whole snapshot as text. */
        public static boolean handleOtherPreferenceClick(@NonNull AgentFragment fragment, @NonNull Preference preference) {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, fragment.text.toString().trim());
            share(fragment.requireContext(), send);
            return true;
        }
    }
}
