/*
 * Binds the adapter_al_kalima_letter layout, a card view and a text view under a ConstraintLayout
 * root, to typed fields so an item can be filled in without repeated lookups. inflate creates the
 * tree and passes its root to bind, which resolves both views by id or throws.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterAlKalimaLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView letterTv;

  private AdapterAlKalimaLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView letterTv) {
    this.rootView = rootView;
    this.card = card;
    this.letterTv = letterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlKalimaLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlKalimaLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root rather than parent;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_al_kalima_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlKalimaLetterBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps past the return to the throw below, with id naming that
    // view.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.letter_tv;
      TextView letterTv = ViewBindings.findChildViewById(rootView, id);
      if (letterTv == null) {
        break missingId;
      }

      return new AdapterAlKalimaLetterBinding((ConstraintLayout) rootView, card, letterTv);
    }
    // getResourceName gives a full name of the form package:id/letter_tv, so the message shows
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
