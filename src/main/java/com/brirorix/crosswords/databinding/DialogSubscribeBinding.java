/*
 * Holds typed references to every child view of the subscribe dialog layout, whose root is a
 * MaterialCardView, so callers reach the title, benefit icons, subscription list, purchase and
 * close buttons without repeated lookups. Instances come only from bind, either called directly on
 * an already-inflated view or through the inflate overloads, which inflate
 * R.layout.dialog_subscribe and hand the root to bind. bind resolves the twelve children in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that names its
 * resource ID, so a returned binding never has a null field.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogSubscribeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView allFeaturesAreFree;

  @NonNull
  public final TextView benefitsTv;

  @NonNull
  public final TextView cancellationTv;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageView doubleCoinsIv;

  @NonNull
  public final ImageView downloadPackIv;

  @NonNull
  public final TextView freeTrialTv;

  @NonNull
  public final ImageView noAdsIv;

  @NonNull
  public final ImageView premiumAccessIv;

  @NonNull
  public final Button purchaseBtn;

  @NonNull
  public final RecyclerView subscriptionsRecyclerView;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that bind is the only caller, and bind reaches it only after every lookup returned
   * a view; the non-null annotations on the fields rest on that.
   */
  private DialogSubscribeBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView allFeaturesAreFree, @NonNull TextView benefitsTv,
      @NonNull TextView cancellationTv, @NonNull ImageButton closeBtn,
      @NonNull ImageView doubleCoinsIv, @NonNull ImageView downloadPackIv,
      @NonNull TextView freeTrialTv, @NonNull ImageView noAdsIv,
      @NonNull ImageView premiumAccessIv, @NonNull Button purchaseBtn,
      @NonNull RecyclerView subscriptionsRecyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.allFeaturesAreFree = allFeaturesAreFree;
    this.benefitsTv = benefitsTv;
    this.cancellationTv = cancellationTv;
    this.closeBtn = closeBtn;
    this.doubleCoinsIv = doubleCoinsIv;
    this.downloadPackIv = downloadPackIv;
    this.freeTrialTv = freeTrialTv;
    this.noAdsIv = noAdsIv;
    this.premiumAccessIv = premiumAccessIv;
    this.purchaseBtn = purchaseBtn;
    this.subscriptionsRecyclerView = subscriptionsRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's XML layout parameters
   * are not resolved against any container.
   */
  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and the attach is done by hand, so the value here
    // is the card itself rather than the parent, which is what bind needs; parent still lets the
    // inflater build matching layout parameters. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, which the code after the block turns into the error message; falling through to
    // the return means all twelve views were found.
    missingId: {
      id = R.id.all_features_are_free;
      TextView allFeaturesAreFree = ViewBindings.findChildViewById(rootView, id);
      if (allFeaturesAreFree == null) {
        break missingId;
      }

      id = R.id.benefits_tv;
      TextView benefitsTv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTv == null) {
        break missingId;
      }

      id = R.id.cancellation_tv;
      TextView cancellationTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.double_coins_iv;
      ImageView doubleCoinsIv = ViewBindings.findChildViewById(rootView, id);
      if (doubleCoinsIv == null) {
        break missingId;
      }

      id = R.id.download_pack_iv;
      ImageView downloadPackIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadPackIv == null) {
        break missingId;
      }

      id = R.id.free_trial_tv;
      TextView freeTrialTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTv == null) {
        break missingId;
      }

      id = R.id.no_ads_iv;
      ImageView noAdsIv = ViewBindings.findChildViewById(rootView, id);
      if (noAdsIv == null) {
        break missingId;
      }

      id = R.id.premium_access_iv;
      ImageView premiumAccessIv = ViewBindings.findChildViewById(rootView, id);
      if (premiumAccessIv == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      Button purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.subscriptions_recycler_view;
      RecyclerView subscriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a MaterialCardView; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogSubscribeBinding((MaterialCardView) rootView, allFeaturesAreFree, benefitsTv,
          cancellationTv, closeBtn, doubleCoinsIv, downloadPackIv, freeTrialTv, noAdsIv,
          premiumAccessIv, purchaseBtn, subscriptionsRecyclerView, titleTv);
    }
    // getResourceName turns the numeric ID into its readable resource name, for example the one
    // declared as close_btn, so the exception points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
