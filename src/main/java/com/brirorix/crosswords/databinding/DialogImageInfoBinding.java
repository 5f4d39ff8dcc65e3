/*
 * Gives typed access to the three child views of R.layout.dialog_image_info, two TextViews and an
 * ImageView, under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * finds each view by id and constructs the binding only if all three exist.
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

public final class DialogImageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attrTv;

  @NonNull
  public final ImageView celebIv;

  @NonNull
  public final TextView urlTv;

  private DialogImageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attrTv,
      @NonNull ImageView celebIv, @NonNull TextView urlTv) {
    this.rootView = rootView;
    this.attrTv = attrTv;
    this.celebIv = celebIv;
    this.urlTv = urlTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the return value is the new root, which bind needs. Attaching is
    // done below only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageInfoBinding bind(@NonNull View rootView) {
    int id;
    // The id of each lookup is saved before it runs, so a break leaves the first missing id in id.
    // Checks go attr_tv, celeb_iv, url_tv.
    missingId: {
      id = R.id.attr_tv;
      TextView attrTv = ViewBindings.findChildViewById(rootView, id);
      if (attrTv == null) {
        break missingId;
      }

      id = R.id.celeb_iv;
      ImageView celebIv = ViewBindings.findChildViewById(rootView, id);
      if (celebIv == null) {
        break missingId;
      }

      id = R.id.url_tv;
      TextView urlTv = ViewBindings.findChildViewById(rootView, id);
      if (urlTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogImageInfoBinding((ConstraintLayout) rootView, attrTv, celebIv, urlTv);
    }
    // Example: with attr_tv present but celeb_iv absent, id is R.id.celeb_iv here, and url_tv is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
