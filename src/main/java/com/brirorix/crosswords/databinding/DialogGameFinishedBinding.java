/*
 * Binds the view tree of R.layout.dialog_game_finished to ten non-null fields under a
 * ConstraintLayout root: three TextViews, an ImageView, a RelativeLayout, four ImageButtons and a
 * plain View. Callers get an instance from an inflate overload, which inflates and then delegates,
 * or from bind when the tree already exists. bind is the only path to the private constructor.
 * Since bind throws at the first missing id, every field of an instance can be used without null
 * checks.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;

public final class DialogGameFinishedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final TextView coinsCountTv;

  @NonNull
  public final ImageView coinsIv;

  @NonNull
  public final RelativeLayout coinsLayout;

  @NonNull
  public final ImageButton dialogHomeButton;

  @NonNull
  public final ImageButton dialogNextButton;

  @NonNull
  public final ImageButton dialogShareButton;

  @NonNull
  public final ImageButton multiplyBtn;

  /**
   * Typed as plain View, so the element with id separator may be of any view class.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments arrive from bind, already checked non-null.
   */
  private DialogGameFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyTv,
      @NonNull TextView coinsCountTv, @NonNull ImageView coinsIv,
      @NonNull RelativeLayout coinsLayout, @NonNull ImageButton dialogHomeButton,
      @NonNull ImageButton dialogNextButton, @NonNull ImageButton dialogShareButton,
      @NonNull ImageButton multiplyBtn, @NonNull View separator, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.coinsCountTv = coinsCountTv;
    this.coinsIv = coinsIv;
    this.coinsLayout = coinsLayout;
    this.dialogHomeButton = dialogHomeButton;
    this.dialogNextButton = dialogNextButton;
    this.dialogShareButton = dialogShareButton;
    this.multiplyBtn = multiplyBtn;
    this.separator = separator;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. With true the inflater would return parent, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_game_finished, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent. A true attachToParent with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameFinishedBinding bind(@NonNull View rootView) {
    int id;
    // The label lets one failed lookup skip both the remaining lookups and the constructor in a
    // single jump, with id left on the failing lookup.
    missingId: {
      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.coins_count_tv;
      TextView coinsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsCountTv == null) {
        break missingId;
      }

      id = R.id.coins_iv;
      // If the element with this id exists but is some other class, the assignment throws
      // ClassCastException instead of going to the missing-view path.
      ImageView coinsIv = ViewBindings.findChildViewById(rootView, id);
      if (coinsIv == null) {
        break missingId;
      }

      id = R.id.coins_layout;
      RelativeLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.dialog_home_button;
      ImageButton dialogHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeButton == null) {
        break missingId;
      }

      id = R.id.dialog_next_button;
      ImageButton dialogNextButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNextButton == null) {
        break missingId;
      }

      id = R.id.dialog_share_button;
      ImageButton dialogShareButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareButton == null) {
        break missingId;
      }

      id = R.id.multiply_btn;
      ImageButton multiplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiplyBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogGameFinishedBinding((ConstraintLayout) rootView, bodyTv, coinsCountTv,
          coinsIv, coinsLayout, dialogHomeButton, dialogNextButton, dialogShareButton, multiplyBtn,
          separator, titleTv);
    }
    // Example: if only coins_iv is absent, the body_tv and coins_count_tv checks pass, the third
    // check breaks, and id is R.id.coins_iv. The message then carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
