/*
 * Wraps keyboard_layout's LinearLayout root and nothing else, since no view inside it is looked
 * up. inflate builds the tree and bind stores its root. bind therefore never fails on a missing
 * id, only on a null root or a root of another type.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirorix.crosswords.R;

/**
 * The in-game keyboard, keyboard_layout. Its keys have no ids: the screens walk the root's
 * children to find them.
 */
public final class KeyboardLayoutBinding implements ViewBinding {
  /**
   * Held for getRoot; no child view is referenced.
   */
  @NonNull
  private final LinearLayout rootView;

  private KeyboardLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; it is added to parent afterwards
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, a null root would otherwise pass the cast and be stored
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new KeyboardLayoutBinding((LinearLayout) rootView);
  }
}
