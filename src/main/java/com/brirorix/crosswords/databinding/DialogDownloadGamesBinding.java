/*
 * Inflates or binds dialog_download_games and holds its LinearLayout root, the body text and the
 * linear progress bar. Both inflate overloads end in bind. bind looks up the two views in order
 * and then casts the root. The first view it cannot find makes bind throw, with that view's
 * resource name in the message.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds typed references to the dialog_download_games layout: the downloaded count and its bar.
 */
public final class DialogDownloadGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  private DialogDownloadGamesBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull LinearProgressIndicator linearProgressIndicator) {
    this.rootView = rootView;
    this.body = body;
    this.linearProgressIndicator = linearProgressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which is what bind
    // expects. The parent still supplies layout params, and attaching is done afterwards with
    // addView.
    View root = inflater.inflate(R.layout.dialog_download_games, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Reached only after body was found. id is overwritten so that the error path names this
      // view if it is absent.
      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      return new DialogDownloadGamesBinding((LinearLayout) rootView, body,
          linearProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
