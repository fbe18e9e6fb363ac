/*
 * Robolectric tests of the launcher: consent starting a call or finishing, pasted links, which
 * buttons and title show, the icon tap sequence, and resuming an active call. launch sets the
 * activity up and idles the main looper, and click idles after each tap. next pops the app's
 * started-activity queue, so each test reads started intents in order and null means nothing more
 * started.
 */
package com.lanmezo.extras.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanmezo.core.experiences.*;
import com.lanmezo.extras.debug.DeveloperOptionsActivity;
import com.lanmezo.universal.internal.ui.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UniversalLauncherActivityTest {
    private static final String STORED = "https://app.example.com/flow/1";
    private final Application app = RuntimeEnvironment.getApplication();

    private static UniversalLauncherActivity launch(Class<? extends UniversalLauncherActivity> type, Intent intent) {
        UniversalLauncherActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted startup work, which the dialog lookups depend on.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static UniversalLauncherActivity launch() {
        return launch(UniversalLauncherActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    private static void click(View view) {
        view.performClick();
        // Clicks may post work, so it runs before the test checks results.
        ShadowLooper.idleMainLooper();
    }

    private static View consent(UniversalLauncherActivity activity, int id) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConsentDialogFragment"))
                .getDialog().findViewById(id);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertCall(String url, String payloadPart) {
        Intent call = next();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(url, call.getDataString());
        String data = call.getStringExtra(CallActivity.EXTRA_QUALIFICATION_DATA);
        // A null payloadPart requires no qualification extra; otherwise the extra must contain
        // that text.
        assertTrue(payloadPart == null ? data == null : data.contains(payloadPart));
    }

    @Test
    public void consentStartsPayloadOrStoredFlowAndDeclineFinishes() {
        // The stored flow is the one started when the launch brings no usable url of its own.
        app.getSharedPreferences("DEVICE_STORAGE_PREFERENCES", 0).edit().putString("PermanentFlowKey", STORED).commit();
        UniversalLauncherActivity activity = launch();
        click(consent(activity, R.id.consentBtn));
        assertCall(STORED, null);
        // Consent also removes the dialog fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConsentDialogFragment"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(3, new Notification());
        Intent push = new Intent().putExtra("type", "sdf").putExtra("url", "https://sdf.example.com/s/9")
                .putExtra("NOTIFICATION_ID_EXTRA", 3);
        click(consent(launch(UniversalLauncherActivity.class, push), R.id.consentBtn));
        assertCall("https://sdf.example.com/s/9", "\"type\":\"sdf\"");
        // A push of type sdf starts its own url with sdf in the payload and cancels the
        // notification whose id it carries.
        assertNull(shadowOf(nm).getNotification(3));

        push = new Intent().putExtra("type", "agent").putExtra("url", "https://x.example.com/y");
        click(consent(launch(UniversalLauncherActivity.class, push), R.id.consentBtn));
        // For type agent, the url in the push is passed over for the stored flow; only the payload
        // names the type.
        assertCall(STORED, "\"type\":\"agent\"");

        activity = launch();
        click(consent(activity, R.id.declineBtn));
        assertTrue(activity.isFinishing());
        // Declining finishes the launcher and starts nothing.
        assertNull(next());
    }

    @Test
    public void pasteLinkStartsOnlyKnownUrls() {
        View paste = launch().findViewById(R.id.universal_extras_launcher_button_link);
        click(paste);
        // An empty clipboard only shows a toast.
        assertEquals(app.getString(R.string.universal_extras_launcher_empty_clipboard), ShadowToast.getTextOfLatestToast());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "see you soon"));
        click(paste);
        // Text that is not a URL gets a different toast.
        assertEquals(app.getString(R.string.universal_extras_launcher_url_not_reconized), ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://app.example.com/flow/2"));
        click(paste);
        // A recognised https url starts a call with no qualification data.
        assertCall("https://app.example.com/flow/2", null);

        for (String bad : new String[]{"http://app.example.com/flow", "https://app.example.com/", "https:///flow"}) {
            // http, an empty path and a missing host must each be refused with the unknown-URL
            // exception.
            assertThrows(LanmeZoUnknownUrlException.class, () -> LanmeZo.INSTANCE.start(Uri.parse(bad), null));
        }
    }

    @Test
    public void screenFollowsResourcesHandlersAndIconTaps() {
        UniversalLauncherActivity activity = launch();
        // SMS and email stay hidden while no app handles them; later in this test the SMS button
        // works once handlers are registered.
        assertEquals(View.GONE, activity.findViewById(R.id.universal_extras_launcher_button_sms).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.universal_extras_launcher_button_email).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.universal_extras_launcher_button_link).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.universal_extras_launcher_title).getVisibility());
        click(activity.findViewById(R.id.universal_extras_launcher_button_browser));
        // The browser button opens a fixed web address.
        assertEquals("https://www.example.com", next().getDataString());

        for (int i = 1; i <= 7; i++) {
            assertNull(next());
            // Nothing starts before each of the seven taps; only the seventh opens the options
            // screen.
            click(activity.findViewById(R.id.universal_extras_launcher_icon));
        }
        Intent debug = next();
        assertEquals(DeveloperOptionsActivity.class.getName(), debug.getComponent().getClassName());
        assertTrue((debug.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.sms";
        sms.activityInfo.name = "com.example.sms.Main";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), sms);
        // One entry answers the smsto: SENDTO query and the other the package's launcher query;
        // with both, the SMS button opens that package.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.sms"), sms);
        click(launch().findViewById(R.id.universal_extras_launcher_button_sms));
        assertEquals("com.example.sms", next().getPackage());

        // Without the app name the title is hidden.
        assertEquals(View.GONE, launch(Bare.class, new Intent()).findViewById(R.id.universal_extras_launcher_title).getVisibility());
    }

    /** A launcher whose resources lack the icon and the app name. */
    public static class Bare extends UniversalLauncherActivity {
        private Resources bare;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // Built once, so every call returns the same wrapped resources.
            if (bare == null) {
                bare = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public Drawable getDrawable(int id, Theme theme) {
                        // The icon lookup fails the way a missing drawable would.
                        if (id == R.drawable.universal_icon) throw new NotFoundException();
                        return super.getDrawable(id, theme);
                    }

                    @Override
                    public CharSequence getText(int id) {
                        // An empty app name is returned, which must hide the title.
                        return id == R.string.universal_extras_launcher_name ? "" : super.getText(id);
                    }
                };
            }
            return bare;
        }
    }

    @Test
    public void activeCallIsResumedAndSwitchesCameraUntilItFinishes() {
        // Setting the call screen up makes a call active for the launcher checks below.
        ActivityController<CallActivity> call = Robolectric.buildActivity(CallActivity.class,
                new Intent(app, CallActivity.class).setData(Uri.parse(STORED))).setup();
        TextView source = call.get().findViewById(com.lanmezo.universal.R.id.universal_call_camera_source);
        click(call.get().findViewById(com.lanmezo.universal.R.id.universal_call_switch_camera));
        // One switch tap moves the camera source label to BACK.
        assertEquals("BACK", source.getText().toString());

        // A launcher that finishes in onCreate is not resumed.
        assertTrue(Robolectric.buildActivity(UniversalLauncherActivity.class).create().get().isFinishing());
        // The finishing launcher still re-sends the active call, with the stored url and no
        // payload.
        assertCall(STORED, null);

        call.get().finish();
        call.pause().stop().destroy();
        // Once the call screen is stopped and destroyed, a launcher stays open and starts nothing.
        assertFalse(launch().isFinishing());
        assertNull(next());
    }
}
