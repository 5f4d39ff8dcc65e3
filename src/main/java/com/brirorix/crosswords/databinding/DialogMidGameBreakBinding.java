/*
 * Holds the two MaterialButtons and one TextView of R.layout.dialog_mid_game_break, under a
 * MaterialCardView root. An instance comes from inflate, which inflates and then calls bind, or
 * from bind on an existing tree. bind resolves continue_btn, mid_game_break_tv and premium_btn in
 * that order, throws at the first one it cannot find, and otherwise calls the private constructor.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogMidGameBreakBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView midGameBreakTv;

  @NonNull
  public final MaterialButton premiumBtn;

  private DialogMidGameBreakBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton continueBtn, @NonNull TextView midGameBreakTv,
      @NonNull MaterialButton premiumBtn) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.midGameBreakTv = midGameBreakTv;
    this.premiumBtn = premiumBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMidGameBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is returned detached, with no parent to resolve its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMidGameBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_mid_game_break, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMidGameBreakBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and keeps in id the first lookup that came
    // back null.
    missingId: {
      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.mid_game_break_tv;
      TextView midGameBreakTv = ViewBindings.findChildViewById(rootView, id);
      if (midGameBreakTv == null) {
        break missingId;
      }

      id = R.id.premium_btn;
      MaterialButton premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      // Reached only with all three views found. A root that is not a MaterialCardView throws
      // ClassCastException here.
      return new DialogMidGameBreakBinding((MaterialCardView) rootView, continueBtn, midGameBreakTv,
          premiumBtn);
    }
    // If only premium_btn is absent, the first two checks pass and the message carries the
    // resource name of R.id.premium_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
