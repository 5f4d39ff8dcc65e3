/*
 * Wraps dialog_referral_login, a LinearLayout with a continue button and a login button. inflate
 * creates the views, and bind fetches continue_btn and then login_btn, so when both are absent the
 * error names continue_btn. The binding only holds the two buttons and attaches no listeners.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;

/**
 * Holds the two buttons of dialog_referral_login: sign in, or go on without signing in.
 */
public final class DialogReferralLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Button loginBtn;

  private DialogReferralLoginBinding(@NonNull LinearLayout rootView, @NonNull Button continueBtn,
      @NonNull Button loginBtn) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts. Adding
    // it to a parent is a separate addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_referral_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // Both buttons were found by now, so the binding never holds a null button. A root that is
      // not a LinearLayout still throws ClassCastException.
      return new DialogReferralLoginBinding((LinearLayout) rootView, continueBtn, loginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
