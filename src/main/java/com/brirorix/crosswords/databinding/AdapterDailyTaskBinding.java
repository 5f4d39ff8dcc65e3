/*
 * Binds the adapter_daily_task layout to typed fields: a card root holding check and coins images,
 * coins, progress and task texts, and two ConstraintLayout containers. inflate creates the tree
 * and passes its root to bind. bind takes the card from the root itself, then resolves seven
 * children by id in a fixed order and throws on the first one missing.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterDailyTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ConstraintLayout coinsContainer;

  @NonNull
  public final ImageView coinsIv;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ConstraintLayout taskContainer;

  @NonNull
  public final TextView taskTv;

  private AdapterDailyTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ImageView checkIv,
      @NonNull ConstraintLayout coinsContainer, @NonNull ImageView coinsIv,
      @NonNull TextView coinsTv, @NonNull TextView progressTv,
      @NonNull ConstraintLayout taskContainer, @NonNull TextView taskTv) {
    this.rootView = rootView;
    this.card = card;
    this.checkIv = checkIv;
    this.coinsContainer = coinsContainer;
    this.coinsIv = coinsIv;
    this.coinsTv = coinsTv;
    this.progressTv = progressTv;
    this.taskContainer = taskContainer;
    this.taskTv = taskTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root, which bind requires. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDailyTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a MaterialCardView fails
      // with ClassCastException, not with the missing-view message.
      MaterialCardView card = (MaterialCardView) rootView;
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.coins_container;
      ConstraintLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.coins_iv;
      ImageView coinsIv = ViewBindings.findChildViewById(rootView, id);
      if (coinsIv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.task_container;
      ConstraintLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_tv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      // card fills both the root and the card parameter, so getRoot() and card are one view.
      return new AdapterDailyTaskBinding(card, card, checkIv, coinsContainer, coinsIv, coinsTv,
          progressTv, taskContainer, taskTv);
    }
    // For example, if only coins_tv is missing, the checks for check_iv, coins_container and
    // coins_iv pass and the break leaves id at R.id.coins_tv. The message then names that id in
    // package:id/coins_tv form, and progress_tv, task_container and task_tv are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
