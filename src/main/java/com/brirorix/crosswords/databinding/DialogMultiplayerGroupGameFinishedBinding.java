/*
 * Binds dialog_multiplayer_group_game_finished under a MaterialCardView root. It has no fixed
 * player rows; instead it holds a RecyclerView for the scores, so the rows shown depend on
 * whatever adapter is attached to it, which this class never sets. inflate always ends in bind.
 * bind checks eight child views in alphabetical id order and throws on the first one that is
 * missing.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed references to dialog_multiplayer_group_game_finished, the end of a friendly group
 * game: the title and body, the players' scores, the tie label, the prize and the home and share
 * buttons.
 */
public final class DialogMultiplayerGroupGameFinishedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final TextView closeTieTv;

  @NonNull
  public final LinearLayout coinsContainer;

  @NonNull
  public final TextView coinsCountTv;

  @NonNull
  public final ImageButton dialogHomeButton;

  @NonNull
  public final ImageButton dialogShareButton;

  @NonNull
  public final RecyclerView scoreRecyclerView;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogMultiplayerGroupGameFinishedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bodyTv, @NonNull TextView closeTieTv, @NonNull LinearLayout coinsContainer,
      @NonNull TextView coinsCountTv, @NonNull ImageButton dialogHomeButton,
      @NonNull ImageButton dialogShareButton, @NonNull RecyclerView scoreRecyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.closeTieTv = closeTieTv;
    this.coinsContainer = coinsContainer;
    this.coinsCountTv = coinsCountTv;
    this.dialogHomeButton = dialogHomeButton;
    this.dialogShareButton = dialogShareButton;
    this.scoreRecyclerView = scoreRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiplayerGroupGameFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no parent-derived layout params, and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiplayerGroupGameFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the card root for bind to cast. Attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multiplayer_group_game_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiplayerGroupGameFinishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.close_tie_tv;
      TextView closeTieTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTieTv == null) {
        break missingId;
      }

      id = R.id.coins_container;
      LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.coins_count_tv;
      TextView coinsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsCountTv == null) {
        break missingId;
      }

      id = R.id.dialog_home_button;
      ImageButton dialogHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeButton == null) {
        break missingId;
      }

      id = R.id.dialog_share_button;
      ImageButton dialogShareButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareButton == null) {
        break missingId;
      }

      // The score list is only located here. This binding never touches its layout manager or
      // adapter.
      id = R.id.score_recycler_view;
      RecyclerView scoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs a MaterialCardView root. Any other root type throws ClassCastException even
      // after every lookup has passed.
      return new DialogMultiplayerGroupGameFinishedBinding((MaterialCardView) rootView, bodyTv,
          closeTieTv, coinsContainer, coinsCountTv, dialogHomeButton, dialogShareButton,
          scoreRecyclerView, titleTv);
    }
    // Worked case: if only score_recycler_view is missing, six lookups pass and id holds
    // score_recycler_view at the break. The exception names it, and title_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
