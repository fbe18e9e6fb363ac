/*
 * Binds the consent dialog layout to typed view fields. `inflate` builds the view tree from the
 * layout resource and passes it to `bind`. `bind` looks up the two buttons and two text views by
 * ID and wraps them, together with the root, in one holder whose fields cannot be reassigned.
 * Callers use `getRoot` as the dialog content and the public fields to set text and click
 * handlers.
 */
package com.lanmezo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmezo.core.R;

public final class DialogFragmentConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button consentBtn;

  @NonNull
  public final TextView consentTextView;

  @NonNull
  public final TextView consentTitleTextView;

  @NonNull
  public final Button declineBtn;

  private DialogFragmentConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button consentBtn, @NonNull TextView consentTextView,
      @NonNull TextView consentTitleTextView, @NonNull Button declineBtn) {
    this.rootView = rootView;
    this.consentBtn = consentBtn;
    this.consentTextView = consentTextView;
    this.consentTitleTextView = consentTitleTextView;
    this.declineBtn = declineBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment happens once, just below, and only when asked for;
    // with `attachToParent` true a non-null parent is required.
    View root = inflater.inflate(R.layout.dialog_fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` before searching, so when a child is missing the break
    // leaves `id` naming that child. The error then reports its resource name rather than a bare
    // number, and because lookups run in a fixed order, the first missing view is the one
    // reported.
    missingId: {
      id = R.id.consentBtn;
      Button consentBtn = ViewBindings.findChildViewById(rootView, id);
      if (consentBtn == null) {
        break missingId;
      }

      id = R.id.consentTextView;
      TextView consentTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentTextView == null) {
        break missingId;
      }

      id = R.id.consentTitleTextView;
      TextView consentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentTitleTextView == null) {
        break missingId;
      }

      id = R.id.declineBtn;
      Button declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout`, so `bind` expects a view whose root is the layout
      // this class was made for.
      return new DialogFragmentConsentBinding((ConstraintLayout) rootView, consentBtn,
          consentTextView, consentTitleTextView, declineBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
