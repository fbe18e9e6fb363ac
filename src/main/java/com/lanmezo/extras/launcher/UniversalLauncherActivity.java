/*
 * Activity that either resumes an active Universal scenario and closes at once, or shows a
 * launcher screen. The screen has optional SMS, email, browser and paste-link buttons, message
 * text with an optional tappable link, and a consent dialog. onCreate calls Universal.init before
 * anything else, then branches on the scenario status. The consent dialog's callback leads to
 * startExperience, which picks a URL from the launch intent's push payload or from a stored
 * preference and passes it to LanmeZo.start. onResume calls scenario resume on every resume.
 */
package com.lanmezo.extras.launcher;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lanmezo.core.consent.ConsentDialogFragment;
import com.lanmezo.core.experiences.LanmeZo;
import com.lanmezo.core.experiences.LanmeZoUnknownUrlException;
import com.lanmezo.pratik.PushNotificationPayload;
import com.lanmezo.pratik.PushNotificationPayloadSdf;
import com.lanmezo.pratik.extensions.AnyExtensionsKt;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.pratik.mappers.PushNotificationPayloadMappersKt;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.util.Truss;
import com.lanmezo.universal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class UniversalLauncherActivity extends AppCompatActivity {

    /**
     * Key passed to Utils.extractActivityClassFromMetaData in onCreate; the class it yields is
     * what buildQosCharSequence links to from the message text.
     */
    private static final String KEY_QOS_ACTIVITY = "com.lanmezo.extras.launcher.QualityOfServiceActivity";

    /**
     * Passed to startDebugFromApp on each icon tap and replaced by its return value; it starts at
     * 1 for each new activity instance.
     */
    private int actualClick = 1;

    /**
     * When the clipboard has no text, getStringFromClipBoard returns null and Uri.parse(null)
     * throws NullPointerException, so the second catch is what shows the empty-clipboard toast.
     */
    private void applyPaste() {
        String stringfromClipBoard = getStringFromClipBoard();

        try {
            LanmeZo.INSTANCE.start(Uri.parse(stringfromClipBoard), null);
        } catch (LanmeZoUnknownUrlException e) {
            Logger.INSTANCE.e("URL not recognized", e);
            Toast.makeText(this, R.string.universal_extras_launcher_url_not_reconized, Toast.LENGTH_LONG).show();
        } catch (NullPointerException e) {
            Logger.INSTANCE.e("Empty Clipboard", e);
            Toast.makeText(this, R.string.universal_extras_launcher_empty_clipboard, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns an empty string when no class is given or nothing resolves the intent, so the
     * concatenation in onCreate leaves the message unchanged.
     */
    private CharSequence buildQosCharSequence(Class<? extends Activity> qos) {
        if (qos == null) {
            return "";
        } else {
            Intent intent = new Intent(this, qos);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) == null) {
                return "";
            } else {
                // Span nesting: the alignment span covers everything after the two newlines; the
                // clickable span covers icon, spaces and label; the image span replaces the single
                // space with the icon; the underline covers only the label. The zero-width space
                // is appended after every span is popped, so it carries none of them.
                return new Truss()
                        .append("\n\n")
                        .pushSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL))
                        .pushSpan(new ClickableSpan() {
                            // The intent was built with FLAG_ACTIVITY_NEW_TASK and was checked to
                            // resolve before this span was created.
                            @Override
                            public void onClick(@NonNull View v) {
                                v.playSoundEffect(SoundEffectConstants.CLICK);
                                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                startActivity(intent);
                            }

                            // The empty override skips ClickableSpan's default link colour and
                            // underline, so only the UnderlineSpan marks the label.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // keep the text paint unchanged (no link styling)
                            }
                        })
                        .pushSpan(new ImageSpan(this, R.drawable.universal_extras_launcher_qos_icon))
                        .append(' ')
                        .popSpan()
                        .append("  ")
                        .pushSpan(new UnderlineSpan())
                        .append(getText(R.string.universal_extras_launcher_qos))
                        .popSpan()
                        .popSpan()
                        .popSpan()
                        .append("\u200b")
                        .build();
       }
        }
    }



    /**
     * Returns the launch intent of each handling app's package, not the given intent itself, so
     * the buttons open the app rather than a compose screen. It returns null when the query
     * throws, nothing matches, or no match has a launch intent.
     */
    private static Intent findLaunchIntent(final Context context, final Intent intent) {
        final PackageManager m = context.getPackageManager();
        final List<ResolveInfo> activities;
        try {
            activities = m.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (final Exception e) {
            return null;
        }
        if (activities.isEmpty()) {
            return null;
        } else if (activities.size() == 1) {
            // With exactly one match this can still be null if that package has no launch intent.
            return m.getLaunchIntentForPackage(activities.get(0).activityInfo.packageName);
        } else {
            final ArrayList<Intent> intents = new ArrayList<>(activities.size());
            for (ResolveInfo r : activities) {
                final Intent v = m.getLaunchIntentForPackage(r.activityInfo.packageName);
                if (v != null) {
                    intents.add(new LabeledIntent(v, r.activityInfo.packageName, r.loadLabel(m), r.icon));
                }
            }
            if (intents.isEmpty()) {
                return null;
            } else if (intents.size() == 1) {
                return intents.get(0);
            } else {
                // The first labelled intent becomes the chooser target and the rest go in
                // EXTRA_INITIAL_INTENTS. For example, packages A, B and C give a chooser on A with
                // initial intents [B, C]. Calling remove(0) before toArray keeps A from being
                // listed twice.
                final Intent selector = Intent.createChooser(intents.remove(0), null);
                selector.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new LabeledIntent[0]));
                return selector;
            }
        }
    }

    /**
     * Reads only the first clip item. It returns null when there is no primary clip, the clip has
     * zero items, or the first item has no text.
     */
    private String getStringFromClipBoard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        if (clipboardManager.hasPrimaryClip()) {
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).getText();
                return text != null ? text.toString() : null;
            }
        }
        return null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Universal.init(getApplicationContext());

        // In the active case the layout and consent dialog are never shown, so startExperience is
        // not reached on this path.
        if (Universal.scenario().is(Scenario.Status.ACTIVE)) {
            // Resume current scenario
            Universal.scenario().resume();
            finish();
        } else {
            // Show launcher activity
            setContentView(R.layout.universal_extras_launcher_activity);

            final Drawable icon = findIcon();
            // The title is hidden only when both the icon is missing and the name string is empty.
            if (icon == null && TextUtils.isEmpty(getString(R.string.universal_extras_launcher_name))) {
                final View titleView = findViewById(R.id.universal_extras_launcher_title);
                titleView.setVisibility(View.GONE);
            }

            final TextView messageView = findViewById(R.id.universal_extras_launcher_message);
            final Class<? extends Activity> qosClazz = Utils.extractActivityClassFromMetaData(this, KEY_QOS_ACTIVITY);
            final CharSequence qos = buildQosCharSequence(qosClazz);
            final CharSequence message = getText(R.string.universal_extras_launcher_message);
            messageView.setText(TextUtils.concat(message, qos));
            // Without LinkMovementMethod the ClickableSpan from buildQosCharSequence would not
            // receive taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());

            final boolean buttonSms = getResources().getBoolean(R.bool.universal_extras_launcher_button_sms);
            final Intent smsIntent = findLaunchIntent(this, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
            final Button sms = findViewById(R.id.universal_extras_launcher_button_sms);
            // The button is shown only when the resource flag is true and some app resolves
            // smsto:.
            sms.setVisibility(buttonSms && smsIntent != null ? View.VISIBLE : View.GONE);
            sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    safeStartActivity(smsIntent);
                }
            });

            final boolean buttonEmail = getResources().getBoolean(R.bool.universal_extras_launcher_button_email);
            final Intent emailIntent = findLaunchIntent(this, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
            final Button email = findViewById(R.id.universal_extras_launcher_button_email);
            email.setVisibility(buttonEmail && emailIntent != null ? View.VISIBLE : View.GONE);
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    safeStartActivity(emailIntent);
                }
            });

            final boolean buttonBrowser = getResources().getBoolean(R.bool.universal_extras_launcher_button_browser);
            final String browserValue = getResources().getString(R.string.universal_extras_launcher_button_browser_value);
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + browserValue));
            final Button browser = findViewById(R.id.universal_extras_launcher_button_browser);
            browser.setVisibility(buttonBrowser ? View.VISIBLE : View.GONE);
            browser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    safeStartActivity(browserIntent);
                }
            });

            final boolean buttonLink = getResources().getBoolean(R.bool.universal_extras_launcher_button_link);
            final Button link = findViewById(R.id.universal_extras_launcher_button_link);
            link.setVisibility(buttonLink ? View.VISIBLE : View.GONE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyPaste();
                }
            });

            final ImageView iconView = findViewById(R.id.universal_extras_launcher_icon);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actualClick = com.lanmezo.pratik.utils.Utils.Companion.startDebugFromApp(actualClick);
                }
            });

            // The dialog is shown whenever onCreate takes the non-active branch; onConsentAccepted
            // is handed over as its callback.
            new ConsentDialogFragment(
                    R.string.consent_title_privacy_policy,
                    R.string.consent_privacy_policy,
                    this::onConsentAccepted
            ).show(getSupportFragmentManager(), "ConsentDialogFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onCreate, this calls resume without checking the scenario status first.
        Universal.scenario().resume();
    }

    /**
     * Returns Unit.INSTANCE because the callback is a Kotlin function type returning Unit.
     */
    private Unit onConsentAccepted() {
        startExperience();
        return Unit.INSTANCE;
    }

    /**
     * Any exception while loading the drawable is treated as a missing icon, which onCreate uses
     * to decide whether to hide the title.
     */
    @Nullable
    private Drawable findIcon() {
        try {
            return ContextCompat.getDrawable(this, R.drawable.universal_icon);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Catches any exception, such as a missing handler, and prints its stack trace, so a button
     * tap never crashes the activity.
     */
    private void safeStartActivity(final Intent intent) {
        try {
            startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order of choice: an SDF payload wins and starts the intent's "url" extra; otherwise a stored
     * "PermanentFlowKey" URL starts with the payload's JSON or null. If neither applies, nothing
     * starts. The notification is cancelled in every case.
     */
    private void startExperience() {

        PushNotificationPayload pushNotificationPayload = PushNotificationPayloadMappersKt.toPushNotificationPayload(getIntent().getExtras());

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                "DEVICE_STORAGE_PREFERENCES", Context.MODE_PRIVATE);

        String permanentFlowUrl = sharedPref.getString("PermanentFlowKey", null);

        // instanceof is false for a null payload, so a launch without an SDF payload falls through
        // to the stored URL.
        if (pushNotificationPayload instanceof PushNotificationPayloadSdf) {
            try {
                LanmeZo.INSTANCE.start(Uri.parse(getIntent().getExtras().getString("url")),
                        AnyExtensionsKt.toJson(pushNotificationPayload, false, false));
            } catch (LanmeZoUnknownUrlException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.universal_extras_launcher_url_not_reconized, Toast.LENGTH_LONG).show();
            }
        } else if( permanentFlowUrl != null ){

            String qualificationData = pushNotificationPayload != null ? AnyExtensionsKt.toJson(pushNotificationPayload, false, false) : null;

            try {
                LanmeZo.INSTANCE.start(Uri.parse(permanentFlowUrl), qualificationData);
            } catch (LanmeZoUnknownUrlException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.universal_extras_launcher_url_not_reconized, Toast.LENGTH_LONG).show();
            }
        }

        // When the extra is absent the id defaults to 0, and notification id 0 is cancelled.
        int notificationId = getIntent().getIntExtra("NOTIFICATION_ID_EXTRA", 0);
        NotificationManagerCompat.from(getBaseContext()).cancel(notificationId);
    }


}
