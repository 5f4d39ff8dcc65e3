/*
 * Binds a layout whose root is itself a RecyclerView, so the single field coinsRecyclerView and
 * getRoot return the same object and no child lookup takes place. inflate inflates
 * R.layout.fragment_coins_purchase unattached, adds it to parent when asked, and passes it to
 * bind.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirorix.crosswords.R;

public final class FragmentCoinsPurchaseBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView coinsRecyclerView;

  private FragmentCoinsPurchaseBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView coinsRecyclerView) {
    this.rootView = rootView;
    this.coinsRecyclerView = coinsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coins_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsPurchaseBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no child lookup here that would otherwise fail first;
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RecyclerView.
    RecyclerView coinsRecyclerView = (RecyclerView) rootView;

    return new FragmentCoinsPurchaseBinding((RecyclerView) rootView, coinsRecyclerView);
  }
}
