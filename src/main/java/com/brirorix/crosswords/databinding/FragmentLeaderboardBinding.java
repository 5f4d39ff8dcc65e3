/*
 * Gives typed access to fragment_leaderboard's list and progress bar. The inflate overloads build
 * the view tree and pass it to bind. bind finds both views under the root, the list first, and
 * throws naming the first one missing.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;

/**
 * Holds the list of fragment_leaderboard and the progress bar shown until its data comes.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * Kept as the FrameLayout that bind cast the root to, and handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView leadersList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView leadersList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.leadersList = leadersList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only lends layout params; with attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id; if both views
    // are absent, only leaders_list is named.
    missingId: {
      id = R.id.leaders_list;
      RecyclerView leadersList = ViewBindings.findChildViewById(rootView, id);
      if (leadersList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new FragmentLeaderboardBinding((FrameLayout) rootView, leadersList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
