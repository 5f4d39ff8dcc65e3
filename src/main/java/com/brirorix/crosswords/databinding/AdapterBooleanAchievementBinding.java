/*
 * Binds the adapter_boolean_achievement layout to typed fields: star, logo, reward and sign
 * images, title, description and reward texts, a claim button, a spacer and three guidelines.
 * inflate creates the tree and passes its root to bind. bind checks fifteen child ids in a fixed
 * order and throws on the first one absent. The root is a MaterialCardView and is reachable both
 * through getRoot and through the card field, which are one object.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AdapterBooleanAchievementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Guidelines draw nothing and only serve as positioning anchors, yet bind still fails if one is
   * absent from the layout.
   */
  @NonNull
  public final Guideline bottomGuildeline;

  /**
   * Same object as rootView, not a separate child, so changes to its appearance apply to the whole
   * item root.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton claimBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView firstStar;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView rewardTitleTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final ImageView secondStar;

  /**
   * A Space takes room in the layout without drawing anything.
   */
  @NonNull
  public final Space spaceReward;

  @NonNull
  public final ImageView thirdStar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline verticalMiddleGuideline;

  @NonNull
  public final ImageView viSign;

  private AdapterBooleanAchievementBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline bottomGuildeline, @NonNull MaterialCardView card,
      @NonNull MaterialButton claimBtn, @NonNull TextView descriptionTv,
      @NonNull ImageView firstStar, @NonNull ImageView logoIv, @NonNull ImageView rewardIv,
      @NonNull TextView rewardTitleTv, @NonNull TextView rewardTv, @NonNull ImageView secondStar,
      @NonNull Space spaceReward, @NonNull ImageView thirdStar, @NonNull TextView titleTv,
      @NonNull Guideline topGuideline, @NonNull Guideline verticalMiddleGuideline,
      @NonNull ImageView viSign) {
    this.rootView = rootView;
    this.bottomGuildeline = bottomGuildeline;
    this.card = card;
    this.claimBtn = claimBtn;
    this.descriptionTv = descriptionTv;
    this.firstStar = firstStar;
    this.logoIv = logoIv;
    this.rewardIv = rewardIv;
    this.rewardTitleTv = rewardTitleTv;
    this.rewardTv = rewardTv;
    this.secondStar = secondStar;
    this.spaceReward = spaceReward;
    this.thirdStar = thirdStar;
    this.titleTv = titleTv;
    this.topGuideline = topGuideline;
    this.verticalMiddleGuideline = verticalMiddleGuideline;
    this.viSign = viSign;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBooleanAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBooleanAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root itself. The parent,
    // when given, still supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_boolean_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBooleanAchievementBinding bind(@NonNull View rootView) {
    // Holds the id being resolved at each step so the single failure path after the block can
    // report it.
    int id;
    missingId: {
      id = R.id.bottom_guildeline;
      Guideline bottomGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuildeline == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast and used as card. This requires the layout root to
      // be a MaterialCardView, otherwise a ClassCastException is thrown instead of the
      // missing-view message.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.claim_btn;
      MaterialButton claimBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.first_star;
      ImageView firstStar = ViewBindings.findChildViewById(rootView, id);
      if (firstStar == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.reward_title_tv;
      TextView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.second_star;
      ImageView secondStar = ViewBindings.findChildViewById(rootView, id);
      if (secondStar == null) {
        break missingId;
      }

      id = R.id.space_reward;
      Space spaceReward = ViewBindings.findChildViewById(rootView, id);
      if (spaceReward == null) {
        break missingId;
      }

      id = R.id.third_star;
      ImageView thirdStar = ViewBindings.findChildViewById(rootView, id);
      if (thirdStar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_middle_guideline;
      Guideline verticalMiddleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.vi_sign;
      ImageView viSign = ViewBindings.findChildViewById(rootView, id);
      if (viSign == null) {
        break missingId;
      }

      // card is passed twice, as the root and as the card field, so getRoot() and card return the
      // same view.
      return new AdapterBooleanAchievementBinding(card, bottomGuildeline, card, claimBtn,
          descriptionTv, firstStar, logoIv, rewardIv, rewardTitleTv, rewardTv, secondStar,
          spaceReward, thirdStar, titleTv, topGuideline, verticalMiddleGuideline, viSign);
    }
    // For example, if reward_tv is absent, every lookup through reward_title_tv succeeds and the
    // break leaves id at R.id.reward_tv. The message then ends with a name of the form
    // package:id/reward_tv. Views listed after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
