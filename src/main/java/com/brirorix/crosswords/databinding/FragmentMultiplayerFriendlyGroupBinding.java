/*
 * Gives typed access to the sixteen views of fragment_multiplayer_friendly_group that bind
 * requires. Both inflate overloads build the view tree from the layout and hand it to bind. bind
 * looks each view up under the root, in the alphabetical order of the field names, and stops at
 * the first one missing. The object only holds references to that one tree, so inflating the
 * layout again needs a new binding. getRoot gives the LinearLayout to attach or return as a
 * screen's view.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds typed references to fragment_multiplayer_friendly_group, the friendly room of the
 * multiplayer entrance: the code field, the create, join, start and cancel buttons, the pro prompt,
 * the code's copy and share buttons, the prize and the list of the players who entered.
 */
public final class FragmentMultiplayerFriendlyGroupBinding implements ViewBinding {
  /**
   * The layout's top view, cast in bind; a top view of any other type throws ClassCastException
   * before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageButton copyCodeBtn;

  @NonNull
  public final Button createBtn;

  /**
   * A Material TextInputLayout, not the text field itself: the typed code is read through its
   * getEditText(), which returns null if the layout holds no EditText.
   */
  @NonNull
  public final TextInputLayout enterCodeTf;

  @NonNull
  public final TextView enterCodeTv;

  @NonNull
  public final Button joinBtn;

  @NonNull
  public final TextView multiplayerGroupHeader;

  @NonNull
  public final Button proUserBtn;

  @NonNull
  public final TextView proUserRequiredTv;

  @NonNull
  public final ImageButton shareCodeBtn;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView usersEnteredCountTv;

  /**
   * Only found here; this class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView usersEnteredList;

  @NonNull
  public final TextView usersEnteredTitleTv;

  @NonNull
  public final ImageView winningPrizeGoldCoinIv;

  @NonNull
  public final TextView winningPrizeTv;

  /**
   * Private: instances come only from bind, after every view was found, which is why every field
   * can be non-null.
   */
  private FragmentMultiplayerFriendlyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull ImageButton copyCodeBtn, @NonNull Button createBtn,
      @NonNull TextInputLayout enterCodeTf, @NonNull TextView enterCodeTv, @NonNull Button joinBtn,
      @NonNull TextView multiplayerGroupHeader, @NonNull Button proUserBtn,
      @NonNull TextView proUserRequiredTv, @NonNull ImageButton shareCodeBtn,
      @NonNull Button startBtn, @NonNull TextView usersEnteredCountTv,
      @NonNull RecyclerView usersEnteredList, @NonNull TextView usersEnteredTitleTv,
      @NonNull ImageView winningPrizeGoldCoinIv, @NonNull TextView winningPrizeTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.copyCodeBtn = copyCodeBtn;
    this.createBtn = createBtn;
    this.enterCodeTf = enterCodeTf;
    this.enterCodeTv = enterCodeTv;
    this.joinBtn = joinBtn;
    this.multiplayerGroupHeader = multiplayerGroupHeader;
    this.proUserBtn = proUserBtn;
    this.proUserRequiredTv = proUserRequiredTv;
    this.shareCodeBtn = shareCodeBtn;
    this.startBtn = startBtn;
    this.usersEnteredCountTv = usersEnteredCountTv;
    this.usersEnteredList = usersEnteredList;
    this.usersEnteredTitleTv = usersEnteredTitleTv;
    this.winningPrizeGoldCoinIv = winningPrizeGoldCoinIv;
    this.winningPrizeTv = winningPrizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiplayerFriendlyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiplayerFriendlyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_multiplayer_friendly_group, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiplayerFriendlyGroupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block leaves id on the view that was
    // not found; views after it are never searched.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.copy_code_btn;
      ImageButton copyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeBtn == null) {
        break missingId;
      }

      id = R.id.create_btn;
      Button createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.enter_code_tf;
      // The lookup's return type is inferred from the local variable; a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      TextInputLayout enterCodeTf = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTf == null) {
        break missingId;
      }

      id = R.id.enter_code_tv;
      TextView enterCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTv == null) {
        break missingId;
      }

      id = R.id.join_btn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.multiplayer_group_header;
      TextView multiplayerGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerGroupHeader == null) {
        break missingId;
      }

      id = R.id.pro_user_btn;
      Button proUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (proUserBtn == null) {
        break missingId;
      }

      id = R.id.pro_user_required_tv;
      TextView proUserRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (proUserRequiredTv == null) {
        break missingId;
      }

      id = R.id.share_code_btn;
      ImageButton shareCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.users_entered_count_tv;
      TextView usersEnteredCountTv = ViewBindings.findChildViewById(rootView, id);
      if (usersEnteredCountTv == null) {
        break missingId;
      }

      id = R.id.users_entered_list;
      // Found like the others; findChildViewById searches below the root, so these views may sit
      // in nested layouts.
      RecyclerView usersEnteredList = ViewBindings.findChildViewById(rootView, id);
      if (usersEnteredList == null) {
        break missingId;
      }

      id = R.id.users_entered_title_tv;
      TextView usersEnteredTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (usersEnteredTitleTv == null) {
        break missingId;
      }

      id = R.id.winning_prize_gold_coin_iv;
      ImageView winningPrizeGoldCoinIv = ViewBindings.findChildViewById(rootView, id);
      if (winningPrizeGoldCoinIv == null) {
        break missingId;
      }

      id = R.id.winning_prize_tv;
      TextView winningPrizeTv = ViewBindings.findChildViewById(rootView, id);
      if (winningPrizeTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the argument order matches the
      // constructor's parameters, so reordering them there must be repeated here.
      return new FragmentMultiplayerFriendlyGroupBinding((LinearLayout) rootView, cancelBtn,
          copyCodeBtn, createBtn, enterCodeTf, enterCodeTv, joinBtn, multiplayerGroupHeader,
          proUserBtn, proUserRequiredTv, shareCodeBtn, startBtn, usersEnteredCountTv,
          usersEnteredList, usersEnteredTitleTv, winningPrizeGoldCoinIv, winningPrizeTv);
    }
    // Example: if only join_btn is absent, id is R.id.join_btn, and the message ends with the full
    // resource name: the package, then :id/join_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
