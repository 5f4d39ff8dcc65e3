/*
 * Wraps the view tree inflated from R.layout.dialog_fragment_multiplayer_leaderboards and exposes
 * seven of its child views as final typed fields under a LinearLayout root. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so a caller never holds a
 * partly filled binding. If the layout lacks any of the seven ids, bind throws instead of
 * returning.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirorix.crosswords.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentMultiplayerLeaderboardsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final Chip curMonthChip;

  @NonNull
  public final ConstraintLayout monthChoiceLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Chip prevMonthChip;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  private DialogFragmentMultiplayerLeaderboardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTv, @NonNull Chip curMonthChip,
      @NonNull ConstraintLayout monthChoiceLayout, @NonNull ViewPager2 pager,
      @NonNull Chip prevMonthChip, @NonNull TabLayout tabLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.curMonthChip = curMonthChip;
    this.monthChoiceLayout = monthChoiceLayout;
    this.pager = pager;
    this.prevMonthChip = prevMonthChip;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMultiplayerLeaderboardsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMultiplayerLeaderboardsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater returns the parent rather than the
    // new view, and bind needs the inflated root. parent is still passed so the root gets layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.dialog_fragment_multiplayer_leaderboards, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMultiplayerLeaderboardsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found. Lookups run in field order, starting with body_tv.
    missingId: {
      id = R.id.body_tv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.cur_month_chip;
      Chip curMonthChip = ViewBindings.findChildViewById(rootView, id);
      if (curMonthChip == null) {
        break missingId;
      }

      id = R.id.month_choice_layout;
      ConstraintLayout monthChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthChoiceLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prev_month_chip;
      Chip prevMonthChip = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthChip == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. It throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogFragmentMultiplayerLeaderboardsBinding((LinearLayout) rootView, bodyTv,
          curMonthChip, monthChoiceLayout, pager, prevMonthChip, tabLayout, titleTv);
    }
    // Converts the numeric id to its resource name for the message. For example, if only the pager
    // is absent, the name ends in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
