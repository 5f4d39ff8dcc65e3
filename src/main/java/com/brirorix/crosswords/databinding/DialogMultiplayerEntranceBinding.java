/*
 * Binds thirteen child views of R.layout.dialog_multiplayer_entrance under a MaterialCardView
 * root. They are two MaterialCardViews, two ImageViews, three TextViews, a RadioGroup, two
 * RadioButtons, a ConstraintLayout, a FrameLayout and a plain View. The public inflate overloads
 * inflate the layout and pass the root to bind. bind looks up every id in field order and calls
 * the private constructor only when all thirteen were found. Callers therefore either get a
 * binding whose fields are all non-null or get an exception naming the first absent view.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogMultiplayerEntranceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same tree bind searches, so every field is a descendant of it.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so the element with id divider_1 can be any view class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final RadioGroup gameTypeRadioGroup;

  @NonNull
  public final ImageView groupIv;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ConstraintLayout multiplayerCardContainer;

  @NonNull
  public final MaterialCardView multiplayerGroupCard;

  @NonNull
  public final MaterialCardView multiplayerRandomCard;

  /**
   * Bound as a FrameLayout. If the element with this id is another class, bind throws
   * ClassCastException when assigning it, rather than reporting it missing.
   */
  @NonNull
  public final FrameLayout multiplayerTypeEntranceFragment;

  @NonNull
  public final RadioButton radioBtnCrosslate;

  @NonNull
  public final RadioButton radioBtnCrossword;

  @NonNull
  public final ImageView randomIv;

  @NonNull
  public final TextView randomTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, and called only from bind after all thirteen lookups passed their null checks.
   */
  private DialogMultiplayerEntranceBinding(@NonNull MaterialCardView rootView,
      @NonNull View divider1, @NonNull RadioGroup gameTypeRadioGroup, @NonNull ImageView groupIv,
      @NonNull TextView groupTitle, @NonNull ConstraintLayout multiplayerCardContainer,
      @NonNull MaterialCardView multiplayerGroupCard,
      @NonNull MaterialCardView multiplayerRandomCard,
      @NonNull FrameLayout multiplayerTypeEntranceFragment, @NonNull RadioButton radioBtnCrosslate,
      @NonNull RadioButton radioBtnCrossword, @NonNull ImageView randomIv,
      @NonNull TextView randomTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.gameTypeRadioGroup = gameTypeRadioGroup;
    this.groupIv = groupIv;
    this.groupTitle = groupTitle;
    this.multiplayerCardContainer = multiplayerCardContainer;
    this.multiplayerGroupCard = multiplayerGroupCard;
    this.multiplayerRandomCard = multiplayerRandomCard;
    this.multiplayerTypeEntranceFragment = multiplayerTypeEntranceFragment;
    this.radioBtnCrosslate = radioBtnCrosslate;
    this.radioBtnCrossword = radioBtnCrossword;
    this.randomIv = randomIv;
    this.randomTitle = randomTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiplayerEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root has no parent-based layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiplayerEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return
    // parent, and bind must receive the inflated card.
    View root = inflater.inflate(R.layout.dialog_multiplayer_entrance, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiplayerEntranceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break exits with id on the first missing view. Later
    // lookups and the constructor are skipped.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.game_type_radio_group;
      // The RadioGroup and both RadioButtons are bound separately, so each can be reached directly
      // through its own field.
      RadioGroup gameTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.group_iv;
      ImageView groupIv = ViewBindings.findChildViewById(rootView, id);
      if (groupIv == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_card_container;
      ConstraintLayout multiplayerCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerCardContainer == null) {
        break missingId;
      }

      id = R.id.multiplayer_group_card;
      MaterialCardView multiplayerGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerGroupCard == null) {
        break missingId;
      }

      id = R.id.multiplayer_random_card;
      MaterialCardView multiplayerRandomCard = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerRandomCard == null) {
        break missingId;
      }

      id = R.id.multiplayer_type_entrance_fragment;
      FrameLayout multiplayerTypeEntranceFragment = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerTypeEntranceFragment == null) {
        break missingId;
      }

      id = R.id.radio_btn_crosslate;
      RadioButton radioBtnCrosslate = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCrosslate == null) {
        break missingId;
      }

      id = R.id.radio_btn_crossword;
      RadioButton radioBtnCrossword = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCrossword == null) {
        break missingId;
      }

      id = R.id.random_iv;
      ImageView randomIv = ViewBindings.findChildViewById(rootView, id);
      if (randomIv == null) {
        break missingId;
      }

      id = R.id.random_title;
      TextView randomTitle = ViewBindings.findChildViewById(rootView, id);
      if (randomTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after thirteen successful lookups. Throws ClassCastException if the root is
      // not a MaterialCardView.
      return new DialogMultiplayerEntranceBinding((MaterialCardView) rootView, divider1,
          gameTypeRadioGroup, groupIv, groupTitle, multiplayerCardContainer,
          multiplayerGroupCard, multiplayerRandomCard, multiplayerTypeEntranceFragment,
          radioBtnCrosslate, radioBtnCrossword, randomIv, randomTitle, title);
    }
    // Example: if only random_iv and title are absent, the ten earlier checks pass and the break
    // happens at random_iv. The message names random_iv, and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
