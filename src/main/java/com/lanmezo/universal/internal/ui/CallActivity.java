/*
 * Runs the call screen and reports its lifetime to the shared scenario. onCreate passes the launch
 * intent to onCallCreated and shows the intent's URL and the current camera source. Finishing the
 * activity calls onCallFinished. The switch button flips between the front and back cameras, and
 * applyCameraSource keeps the label in step with the module.
 */
package com.lanmezo.universal.internal.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.processing.a;

import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;

import net.rtccloud.sdk.VideoModule;

/**
 * The experience's call screen; the scenario is active while it lives.
 */
public class CallActivity extends AppCompatActivity {
    public static final String EXTRA_QUALIFICATION_DATA = "qualificationData";

    private final VideoModule module = new VideoModule();
    private TextView sourceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializing first means scenario() is set even when this screen starts a new process.
        Universal.init(this);
        Universal.scenario().onCallCreated(getIntent());
        setContentView(R.layout.universal_call_activity);
        ((TextView) findViewById(R.id.universal_call_url)).setText(String.valueOf(getIntent().getData()));
        sourceView = findViewById(R.id.universal_call_camera_source);
        sourceView.setText(module.getCameraSource().name());
        findViewById(R.id.universal_call_switch_camera).setOnClickListener(v -> {
            // FRONT becomes BACK; any other source becomes FRONT.
            VideoModule.CameraSource next = module.getCameraSource() == VideoModule.CameraSource.FRONT
                    ? VideoModule.CameraSource.BACK : VideoModule.CameraSource.FRONT;
            new a(this, module, next, 5).run();
        });
    }

    @Override
    protected void onDestroy() {
        // A configuration change destroys the activity without finishing it, so the call is not
        // reported as over then.
        if (isFinishing()) {
            Universal.scenario().onCallFinished();
        }
        super.onDestroy();
    }

    public static void applyCameraSource(CallActivity activity, VideoModule module, VideoModule.CameraSource source) {
        module.setCameraSource(source);
        activity.sourceView.setText(source.name());
    }
}
