/*
 * Gives typed access to the views of the fragment_invite_friends layout. Either inflate overload
 * turns the layout into a view tree and hands it to bind. bind looks up the five required views
 * under the root and fails on the first one missing. A caller who inflated the layout some other
 * way calls bind directly. The object only holds references, so it is good only for as long as
 * that one view tree is.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;

/**
 * Holds the invite-friends section of fragment_invite_friends: the code, the share button, the
 * progress bar and the locked view that covers them.
 */
public final class FragmentInviteFriendsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so a layout whose top view is another
   * type throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView inviteFriendsLockedTv;

  @NonNull
  public final LinearLayout inviteFriendsLockedView;

  @NonNull
  public final ProgressBar inviteFriendsProgressBar;

  @NonNull
  public final Button shareBtn;

  private FragmentInviteFriendsBinding(@NonNull FrameLayout rootView, @NonNull TextView codeTv,
      @NonNull TextView inviteFriendsLockedTv, @NonNull LinearLayout inviteFriendsLockedView,
      @NonNull ProgressBar inviteFriendsProgressBar, @NonNull Button shareBtn) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.inviteFriendsLockedTv = inviteFriendsLockedTv;
    this.inviteFriendsLockedView = inviteFriendsLockedView;
    this.inviteFriendsProgressBar = inviteFriendsProgressBar;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; the view is then added
    // by hand only when asked, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; views after it are not checked.
    missingId: {
      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.invite_friends_locked_tv;
      TextView inviteFriendsLockedTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLockedTv == null) {
        break missingId;
      }

      id = R.id.invite_friends_locked_view;
      LinearLayout inviteFriendsLockedView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLockedView == null) {
        break missingId;
      }

      id = R.id.invite_friends_progress_bar;
      ProgressBar inviteFriendsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsProgressBar == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new FragmentInviteFriendsBinding((FrameLayout) rootView, codeTv,
          inviteFriendsLockedTv, inviteFriendsLockedView, inviteFriendsProgressBar, shareBtn);
    }
    // getResourceName gives the full name: when only the share button is absent, that is the
    // package name followed by :id/share_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
