/*
 * Robolectric tests of the debug options screen and the toggles behind it. startApp resets
 * process-wide state, stores the permanent notification toggle as on and only then creates
 * DebugProvider. Each test then opens DeveloperOptionsActivity, picks a preference by key from one
 * of its fragments, clicks it, and checks services, the clipboard, shared intents or files.
 */
package com.lanmezo.extras.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.lanmezo.universal.util.BuildConfigFinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsTest {
    private static final String SERVICE = PermanentNotificationService.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    /** App start with stored toggles: Robolectric creates manifest providers only on first use. */
    @Before
    public void startApp() throws Exception {
        // Process-wide statics outlive Robolectric's per-test application and data dir.
        field(Debug.class, "instance").set(null, null);
        ((HashMap<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // commit writes at once, so the toggle is stored before the provider is set up.
        app.getSharedPreferences("universal_extras_debug", Context.MODE_PRIVATE).edit()
                .putBoolean("permanent_notification", true).commit();
        Robolectric.setupContentProvider(DebugProvider.class);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private PreferenceFragmentCompat fragment(int id) {
        // setupActivity drives the activity to resumed, so its fragments exist before the lookup.
        DeveloperOptionsActivity activity = Robolectric.setupActivity(DeveloperOptionsActivity.class);
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(id);
    }

    private Intent sent() {
        // Takes the next started activity and unwraps the intent in its EXTRA_INTENT, where a
        // chooser carries its target.
        return shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void storedTogglesApplyAtStartAndSwitchesRunSideEffects() {
        // The stored true toggle must have started the notification service before any screen
        // opens.
        assertEquals(SERVICE, shadowOf(app).getNextStartedService().getComponent().getClassName());
        PreferenceFragmentCompat debug = fragment(R.id.universal_extras_debug_toggles);
        SwitchPreferenceCompat notification = debug.findPreference("permanent_notification");
        assertTrue(notification.isChecked());
        assertFalse(((SwitchPreferenceCompat) debug.findPreference("strict_mode")).isChecked());

        // One click turns the checked switch off; the stored value must then read false and the
        // same service must be stopped.
        notification.performClick();
        assertFalse(Debug.instance(app).permanentNotification().get());
        assertEquals(SERVICE, shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void nullOrFalseTurnTogglesOffAndCrashHandlerIsRestored() {
        // The JVM-wide handler is saved so the finally block restores it for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = (t, e) -> handedOn.set(e);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        try {
            Debug debug = Debug.instance(app);
            debug.uncaughtExceptionHandler().set(true);
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // With the toggle on, a crash sent to the current default handler must still reach the
            // one installed before.
            assertSame(crash, handedOn.get());

            debug.uncaughtExceptionHandler().set(null);
            assertFalse(debug.uncaughtExceptionHandler().get());
            // null counts as off, and turning off reinstates the earlier handler as the default.
            assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void agentRowsCopyAndShareAll() {
        PreferenceFragmentCompat agent = fragment(R.id.universal_extras_debug_info);
        ((PreferenceCategory) agent.findPreference("app")).getPreference(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first row of the app category must have copied the package name.
        assertEquals(app.getPackageName(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        agent.findPreference("share_all").performClick();
        // Share all must send text with a Package line naming the app.
        assertTrue(sent().getStringExtra(Intent.EXTRA_TEXT).contains("Package: " + app.getPackageName()));
    }

    @Test
    public void logcatRowsShareSnapshotAndClear() throws Exception {
        File raw = Output.LOGCAT.rawFile(app);
        Files.write(raw.toPath(), "I/Test: line".getBytes());
        PreferenceFragmentCompat debug = fragment(R.id.universal_extras_debug_toggles);

        debug.findPreference(DeveloperOptionsActivity.DebugFragment.KEY_SNAPSHOT).performClick();
        ArrayList<Uri> uris = sent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The shared uri must come from the debug provider's authority.
        assertEquals("com.lanmezo.extras.launcher.debug.provider", uris.get(0).getAuthority());

        debug.findPreference(DeveloperOptionsActivity.DebugFragment.KEY_CLEAR).performClick();
        // The file may disappear only after the click returns, so this polls up to 100 times at 50
        // ms, about five seconds.
        for (int i = 0; i < 100 && raw.exists(); i++) Thread.sleep(50);
        assertFalse(raw.exists());
    }

    @Test
    public void logLevelNamesAndBuildConfigFields() {
        assertEquals(Log.ERROR, (int) Debug.stringToLogLevel(Debug.logLevelToString(Log.ERROR)));
        // For the string debug and for the level ASSERT, both directions fall back to WARN.
        assertEquals(Log.WARN, (int) Debug.stringToLogLevel("debug"));
        assertEquals("WARN", Debug.logLevelToString(Log.ASSERT));

        BuildConfigFinder finder = new BuildConfigFinder("com.lanmezo.universal");
        assertEquals(70900, finder.find("VERSION_CODE"));
        assertNull(finder.find("VERSION_MISSING"));
        // find gives null both for a missing field and for a missing BuildConfig class.
        assertNull(new BuildConfigFinder("com.lanmezo.missing").find("VERSION_NAME"));
    }
}
