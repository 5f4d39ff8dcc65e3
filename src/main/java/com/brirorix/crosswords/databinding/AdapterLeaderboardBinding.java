/*
 * Binds the adapter_leaderboard layout to typed fields: rank, name and score text views, a ribbon
 * image and two separator views under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind resolves the six ids in a fixed order and throws on the first one
 * missing.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;

public final class AdapterLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind. For the typed fields,
   * a view of another class under the same id would fail on assignment instead.
   */
  @NonNull
  public final View leftSeparator;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatImageView ribbonIv;

  @NonNull
  public final View rightSeparator;

  @NonNull
  public final AppCompatTextView scoreTv;

  private AdapterLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftSeparator, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView rankTv, @NonNull AppCompatImageView ribbonIv,
      @NonNull View rightSeparator, @NonNull AppCompatTextView scoreTv) {
    this.rootView = rootView;
    this.leftSeparator = leftSeparator;
    this.nameTv = nameTv;
    this.rankTv = rankTv;
    this.ribbonIv = ribbonIv;
    this.rightSeparator = rightSeparator;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root rather than parent. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still naming that view, so later views are
    // not checked.
    missingId: {
      id = R.id.left_separator;
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.ribbon_iv;
      AppCompatImageView ribbonIv = ViewBindings.findChildViewById(rootView, id);
      if (ribbonIv == null) {
        break missingId;
      }

      id = R.id.right_separator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new AdapterLeaderboardBinding((ConstraintLayout) rootView, leftSeparator, nameTv,
          rankTv, ribbonIv, rightSeparator, scoreTv);
    }
    // For example, with ribbon_iv absent, the lookups for left_separator, name_tv and rank_tv pass
    // and the break leaves id at R.id.ribbon_iv. The message then names it in package:id/ribbon_iv
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
