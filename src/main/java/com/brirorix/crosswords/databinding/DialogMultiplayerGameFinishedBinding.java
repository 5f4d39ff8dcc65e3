/*
 * Binds dialog_multiplayer_game_finished, whose root is a MaterialCardView. inflate creates the
 * tree and bind resolves thirteen child views in alphabetical id order. The first absent id stops
 * binding and is reported in a NullPointerException. The current user and the opponent each have a
 * name TextView, a ProgressBar and a progress TextView, and the prize count sits in coinsContainer
 * with coinsCountTv. The binding only holds these views: it sets no text or progress and adds no
 * click handlers.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed references to dialog_multiplayer_game_finished, the end of a head-to-head game: the
 * title and body, both players' names and progress, the tie label, the prize and the home and share
 * buttons.
 */
public final class DialogMultiplayerGameFinishedBinding implements ViewBinding {
  /**
   * bind casts the root to MaterialCardView without a check, so a layout with another root type
   * cannot be bound.
   */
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
  public final TextView currentUserTv;

  @NonNull
  public final ImageButton dialogHomeButton;

  @NonNull
  public final ImageButton dialogShareButton;

  @NonNull
  public final ProgressBar opponentProgressBar;

  @NonNull
  public final TextView opponentProgressTv;

  @NonNull
  public final TextView opponentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ProgressBar userProgressBar;

  @NonNull
  public final TextView userProgressTv;

  private DialogMultiplayerGameFinishedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bodyTv, @NonNull TextView closeTieTv, @NonNull LinearLayout coinsContainer,
      @NonNull TextView coinsCountTv, @NonNull TextView currentUserTv,
      @NonNull ImageButton dialogHomeButton, @NonNull ImageButton dialogShareButton,
      @NonNull ProgressBar opponentProgressBar, @NonNull TextView opponentProgressTv,
      @NonNull TextView opponentTv, @NonNull TextView titleTv, @NonNull ProgressBar userProgressBar,
      @NonNull TextView userProgressTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.closeTieTv = closeTieTv;
    this.coinsContainer = coinsContainer;
    this.coinsCountTv = coinsCountTv;
    this.currentUserTv = currentUserTv;
    this.dialogHomeButton = dialogHomeButton;
    this.dialogShareButton = dialogShareButton;
    this.opponentProgressBar = opponentProgressBar;
    this.opponentProgressTv = opponentProgressTv;
    this.opponentTv = opponentTv;
    this.titleTv = titleTv;
    this.userProgressBar = userProgressBar;
    this.userProgressTv = userProgressTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiplayerGameFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and the dialog
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiplayerGameFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself and not the parent, which
    // is what bind casts. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_multiplayer_game_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiplayerGameFinishedBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it still holds the id that failed.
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

      // The container is required on its own. A layout without coins_container fails here before
      // coins_count_tv is searched.
      id = R.id.coins_container;
      LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      // coins_count_tv is found by searching the whole tree below rootView, not only inside
      // coinsContainer, so the first view with that id is returned.
      id = R.id.coins_count_tv;
      TextView coinsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsCountTv == null) {
        break missingId;
      }

      id = R.id.current_user_tv;
      TextView currentUserTv = ViewBindings.findChildViewById(rootView, id);
      if (currentUserTv == null) {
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

      id = R.id.opponent_progress_bar;
      ProgressBar opponentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (opponentProgressBar == null) {
        break missingId;
      }

      id = R.id.opponent_progress_tv;
      TextView opponentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentProgressTv == null) {
        break missingId;
      }

      id = R.id.opponent_tv;
      TextView opponentTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_progress_bar;
      ProgressBar userProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userProgressBar == null) {
        break missingId;
      }

      id = R.id.user_progress_tv;
      TextView userProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (userProgressTv == null) {
        break missingId;
      }

      // All thirteen lookups must succeed before the constructor runs, so every public field is
      // non-null once a binding exists.
      return new DialogMultiplayerGameFinishedBinding((MaterialCardView) rootView, bodyTv,
          closeTieTv, coinsContainer, coinsCountTv, currentUserTv, dialogHomeButton,
          dialogShareButton, opponentProgressBar, opponentProgressTv, opponentTv, titleTv,
          userProgressBar, userProgressTv);
    }
    // Worked case: if title_tv is absent, the ten earlier lookups succeed, id is set to title_tv,
    // and the break jumps here. The message then ends with that id's resource name, and the two
    // user progress views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
