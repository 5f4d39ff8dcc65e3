/*
 * Binds fragment_account: a LinearLayout root with a nested coins card binding, the user's image
 * and name, and three buttons. bind resolves views in alphabetical id order. For the included
 * card, it finds the included root by card_coins_view and passes it to CardCoinsViewBinding.bind,
 * so the coin count is reached through cardCoinsView. Any missing view stops binding with a
 * NullPointerException that names its id.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;

/**
 * Holds the account screen of fragment_account: the user row, the included coins card, the
 * subscription and delete buttons. The settings go into its pref_layout, which has no field.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included coins card. Its getRoot is the view found under
   * card_coins_view.
   */
  @NonNull
  public final CardCoinsViewBinding cardCoinsView;

  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final Button manageSubscriptionsBtn;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final TextView userTv;

  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CardCoinsViewBinding cardCoinsView, @NonNull Button deleteAccountBtn,
      @NonNull Button loginBtn, @NonNull Button manageSubscriptionsBtn, @NonNull ImageView userIv,
      @NonNull TextView userTv) {
    this.rootView = rootView;
    this.cardCoinsView = cardCoinsView;
    this.deleteAccountBtn = deleteAccountBtn;
    this.loginBtn = loginBtn;
    this.manageSubscriptionsBtn = manageSubscriptionsBtn;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root for bind. The parent
    // only supplies layout params, and a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_coins_view;
      // Looked up as a plain View because the include's root is wrapped by another binding instead
      // of being stored directly.
      View cardCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsView == null) {
        break missingId;
      }
      // A missing coins_count_tv inside the card throws from CardCoinsViewBinding.bind itself, not
      // through this method's missingId block, and none of the later lookups here run.
      CardCoinsViewBinding binding_cardCoinsView = CardCoinsViewBinding.bind(cardCoinsView);

      id = R.id.delete_account_btn;
      Button deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      // login_btn is the same id that DialogReferralLoginBinding uses. The lookup is scoped to
      // this rootView's tree, so only this layout's button is returned.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.manage_subscriptions_btn;
      Button manageSubscriptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionsBtn == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      return new FragmentAccountBinding((LinearLayout) rootView, binding_cardCoinsView,
          deleteAccountBtn, loginBtn, manageSubscriptionsBtn, userIv, userTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
