/*
 * Wraps dialog_multiplayer_user_score, a MaterialCardView that holds a single RecyclerView of
 * scores. inflate creates the view tree and passes its root to bind. bind needs the RecyclerView
 * to exist and the root to be a MaterialCardView, and either failure is thrown to the caller.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the players' list of dialog_multiplayer_user_score under a MaterialCardView root.
 */
public final class DialogMultiplayerUserScoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView scoreRecyclerView;

  private DialogMultiplayerUserScoreBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView scoreRecyclerView) {
    this.rootView = rootView;
    this.scoreRecyclerView = scoreRecyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiplayerUserScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the card is built without parent layout params and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiplayerUserScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multiplayer_user_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiplayerUserScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a null here goes straight to the error path, which names
      // score_recycler_view.
      id = R.id.score_recycler_view;
      RecyclerView scoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scoreRecyclerView == null) {
        break missingId;
      }

      return new DialogMultiplayerUserScoreBinding((MaterialCardView) rootView, scoreRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
