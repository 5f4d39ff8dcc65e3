/*
 * Builds the binding for the card_coins_view layout. inflate creates the view tree from the layout
 * resource, can add it to a parent, and always ends in bind. bind finds the coin count TextView
 * and casts the root. FragmentAccountBinding calls the same bind on the included card's root, so a
 * broken card fails the same way on every screen that uses it.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the coin count of card_coins_view, the layout that the home, achievements and account
 * screens include.
 */
public final class CardCoinsViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView coinsCountTv;

  private CardCoinsViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView coinsCountTv) {
    this.rootView = rootView;
    this.coinsCountTv = coinsCountTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCoinsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
    // a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCoinsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_coins_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCoinsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, and id still
    // holds the id that was not found.
    missingId: {
      id = R.id.coins_count_tv;
      TextView coinsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsCountTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the included layout's root is a MaterialCardView.
      return new CardCoinsViewBinding((MaterialCardView) rootView, coinsCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
