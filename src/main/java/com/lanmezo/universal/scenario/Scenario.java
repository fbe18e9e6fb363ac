/*
 * Tracks one call screen and starts or re-fronts it. start only sends the intent, and status stays
 * IDLE until onCallCreated stores the creating intent and marks ACTIVE. onCallFinished clears
 * both, so resume acts only between those two calls.
 */
package com.lanmezo.universal.scenario;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.internal.ui.CallActivity;

/**
 * The running experience: ACTIVE while its CallActivity lives.
 */
public final class Scenario {
    public enum Status { IDLE, ACTIVE }

    private final Context context;
    private Status status = Status.IDLE;
    private Intent call;

    public Scenario(@NonNull Context context) {
        this.context = context;
    }

    public boolean is(Status status) {
        return this.status == status;
    }

    /**
     * Opens the call screen for the experience URL.
     */
    public void start(@NonNull Uri url, @Nullable String qualificationData) {
        // NEW_TASK is needed because the context may not be an Activity; a null qualificationData
        // is put as a null extra.
        context.startActivity(new Intent(context, CallActivity.class)
                .setData(url)
                .putExtra(CallActivity.EXTRA_QUALIFICATION_DATA, qualificationData)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Brings the call screen back when the scenario is active; does nothing otherwise.
     */
    public void resume() {
        if (status == Status.ACTIVE) {
            // Copies the stored intent so the added flags leave it unchanged; REORDER_TO_FRONT
            // brings a running instance forward.
            context.startActivity(new Intent(call)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    public void onCallCreated(@NonNull Intent intent) {
        call = intent;
        status = Status.ACTIVE;
    }

    public void onCallFinished() {
        call = null;
        status = Status.IDLE;
    }
}
