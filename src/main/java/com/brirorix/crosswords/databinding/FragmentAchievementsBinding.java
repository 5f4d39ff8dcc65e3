/*
 * Binds the achievements screen, a ConstraintLayout holding a card, a list, a title, a confetti
 * view and an included coins card, to typed fields. inflate inflates
 * R.layout.fragment_achievements and delegates to bind, which checks each child in order and
 * throws a NullPointerException naming the first missing ID. The included coins card is exposed as
 * its own CardCoinsViewBinding, built from the child view found under card_coins_view, so its
 * inner views are reached through that nested binding.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView achievementsCard;

  @NonNull
  public final RecyclerView achievementsList;

  @NonNull
  public final AppCompatTextView achievementsTitle;

  @NonNull
  public final CardCoinsViewBinding cardCoinsView;

  @NonNull
  public final KonfettiView confettiView;

  private FragmentAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView achievementsCard, @NonNull RecyclerView achievementsList,
      @NonNull AppCompatTextView achievementsTitle, @NonNull CardCoinsViewBinding cardCoinsView,
      @NonNull KonfettiView confettiView) {
    this.rootView = rootView;
    this.achievementsCard = achievementsCard;
    this.achievementsList = achievementsList;
    this.achievementsTitle = achievementsTitle;
    this.cardCoinsView = cardCoinsView;
    this.confettiView = confettiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view passed to bind is the ConstraintLayout it casts, then
    // adds it to parent only when asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block with id set to the failing ID; only when all five
    // lookups succeed does the return run.
    missingId: {
      id = R.id.achievements_card;
      MaterialCardView achievementsCard = ViewBindings.findChildViewById(rootView, id);
      if (achievementsCard == null) {
        break missingId;
      }

      id = R.id.achievements_list;
      RecyclerView achievementsList = ViewBindings.findChildViewById(rootView, id);
      if (achievementsList == null) {
        break missingId;
      }

      id = R.id.achievements_title;
      AppCompatTextView achievementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementsTitle == null) {
        break missingId;
      }

      id = R.id.card_coins_view;
      // Found as a plain View because the included layout is wrapped afterwards; the nested bind
      // runs before confetti_view is checked, so any failure it raises comes first.
      View cardCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsView == null) {
        break missingId;
      }
      CardCoinsViewBinding binding_cardCoinsView = CardCoinsViewBinding.bind(cardCoinsView);

      id = R.id.confetti_view;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentAchievementsBinding((ConstraintLayout) rootView, achievementsCard,
          achievementsList, achievementsTitle, binding_cardCoinsView, confettiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
