/*
 * Binds the adapter_games_in_pack layout to typed fields: a card, a download image, three text
 * views and a progress bar, all found as children of a ConstraintLayout root. inflate creates the
 * tree and passes its root to bind. bind resolves the six ids in a fixed order and stops at the
 * first one absent.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterGamesInPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the card-rooted item bindings, this card is a child found by id, so changes to it leave
   * the root untouched.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final AppCompatTextView gameNumTv;

  @NonNull
  public final AppCompatTextView gamePercentageTv;

  @NonNull
  public final AppCompatTextView gameTimeTv;

  @NonNull
  public final ProgressBar progressBar;

  private AdapterGamesInPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull ImageView downloadIv,
      @NonNull AppCompatTextView gameNumTv, @NonNull AppCompatTextView gamePercentageTv,
      @NonNull AppCompatTextView gameTimeTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.card = card;
    this.downloadIv = downloadIv;
    this.gameNumTv = gameNumTv;
    this.gamePercentageTv = gamePercentageTv;
    this.gameTimeTv = gameTimeTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGamesInPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGamesInPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root. Attaching is done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_games_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGamesInPackBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to that view, so the first absent view in this order
    // is the one reported.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.game_num_tv;
      AppCompatTextView gameNumTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNumTv == null) {
        break missingId;
      }

      id = R.id.game_percentage_tv;
      AppCompatTextView gamePercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (gamePercentageTv == null) {
        break missingId;
      }

      id = R.id.game_time_tv;
      AppCompatTextView gameTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new AdapterGamesInPackBinding((ConstraintLayout) rootView, card, downloadIv,
          gameNumTv, gamePercentageTv, gameTimeTv, progressBar);
    }
    // For example, if progress_bar is the only absent view, all five earlier lookups pass and the
    // exception names the id in package:id/progress_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
