/*
 * Shows a dialog that can't be closed without a choice, with its title and text taken from string
 * resources. Accepting runs the callback and then dismisses the dialog. Declining dismisses it and
 * finishes the hosting activity. An instance built through the no-argument constructor has no
 * callback, so it dismisses itself as soon as its view is requested.
 */
package com.lanmezo.core.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.lanmezo.core.databinding.DialogFragmentConsentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for consent: accepting runs the callback, declining closes the hosting activity.
 */
public class ConsentDialogFragment extends DialogFragment {

    private final int titleRes;
    private final int textRes;
    private final Function0<Unit> onAccepted;

    public ConsentDialogFragment(@StringRes int titleRes, @StringRes int textRes,
                                 @Nullable Function0<Unit> onAccepted) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.onAccepted = onAccepted;
        // Back presses and outside taps are ignored, so only the two buttons can end the dialog.
        setCancelable(false);
    }

    /**
     * Used when the system restores the dialog: without its callback it closes, since the
     * activity shows a fresh one.
     */
    public ConsentDialogFragment() {
        this(0, 0, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (onAccepted == null) {
            // Allowing state loss keeps this dismissal from throwing if the fragment state has
            // already been saved.
            dismissAllowingStateLoss();
            return null;
        }
        DialogFragmentConsentBinding binding = DialogFragmentConsentBinding.inflate(inflater, container, false);
        binding.consentTitleTextView.setText(titleRes);
        binding.consentTextView.setText(textRes);
        binding.consentBtn.setOnClickListener(v -> {
            onAccepted.invoke();
            dismiss();
        });
        binding.declineBtn.setOnClickListener(v -> {
            dismiss();
            requireActivity().finish();
        });
        return binding.getRoot();
    }
}
