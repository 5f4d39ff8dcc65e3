/*
 * Binds the views of the fragment_main layout to typed, final fields so callers can reach them
 * without repeated id lookups. Control enters through either inflate overload, which inflates
 * R.layout.fragment_main and hands the root to bind; bind can also be called directly on a root
 * that was inflated elsewhere. bind looks up every required child id in a fixed order and wraps
 * the card_coins_view subtree in its own CardCoinsViewBinding. Only when all lookups succeed does
 * it pass the results, in one call, to the private constructor. If any id is absent, bind stops at
 * that id and throws a NullPointerException naming its resource entry, so a binding object exists
 * only with every field filled.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.brirorix.crosswords.view.customviews.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per required view plus the root. Every field is final and assigned once, so
 * an instance stays tied to the single inflated tree it was built from; if that tree is replaced,
 * a new instance must be obtained through bind.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts its argument to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is marked NonNull because bind leaves before construction whenever a
   * lookup yields null; the constructor itself checks nothing.
   */
  @NonNull
  public final MaterialCardView addCluesCard;

  /**
   * AppCompatTextView is a subclass of TextView, and the binding exposes that narrower type, so
   * the views at these ids must be that class or a subclass of it at runtime.
   */
  @NonNull
  public final AppCompatTextView alkalimaDailySolvedTv;

  @NonNull
  public final AppCompatTextView alkalimaDailyTimeLeftTv;

  @NonNull
  public final ImageView alkalimaTimeResetIv;

  @NonNull
  public final MaterialCardView arrowordsCard;

  @NonNull
  public final ImageButton arrowordsLeaderboards;

  @NonNull
  public final HorizontalScrollView arrowordsSv;

  @NonNull
  public final TextView arrowordsTitle;

  /**
   * Unlike the other fields this holds a nested binding, not a view: bind finds the
   * card_coins_view root and wraps it through CardCoinsViewBinding.bind, so views inside that
   * subtree are reached through this object.
   */
  @NonNull
  public final CardCoinsViewBinding cardCoinsView;

  @NonNull
  public final FrameLayout coinsPurchaseFragment;

  @NonNull
  public final MaterialCardView crosslatesCard;

  @NonNull
  public final View crosslatesDivider1;

  @NonNull
  public final ImageButton crosslatesHelperBtn;

  @NonNull
  public final ImageButton crosslatesPacksBtn;

  @NonNull
  public final HorizontalScrollView crosslatesSv;

  @NonNull
  public final TextView crosslatesTitle;

  @NonNull
  public final TextView currentStandardCrosslatesTv;

  @NonNull
  public final TextView currentStandardTv;

  @NonNull
  public final AppCompatTextView dailiesSolvedTodayTv;

  @NonNull
  public final TextView dailiesSolvedTv;

  @NonNull
  public final MaterialCardView dailyCard;

  /**
   * CircularProgressBar is the app's own view class. The generic lookup in bind casts to it at the
   * assignment, so a different class at daily_cpb makes bind throw ClassCastException instead of
   * reporting a missing id.
   */
  @NonNull
  public final CircularProgressBar dailyCpb;

  @NonNull
  public final TextView dailyLoadFailureTv;

  @NonNull
  public final ConstraintLayout dailyLoadingLayout;

  @NonNull
  public final ProgressBar dailyProgressBar;

  /**
   * FloatingActionButton comes from the Material components library; as with every typed field,
   * the view found at daily_tasks_btn must be that class or a subclass.
   */
  @NonNull
  public final FloatingActionButton dailyTasksBtn;

  @NonNull
  public final TextView dailyTimeLeftTv;

  @NonNull
  public final TextView dailyTimeTv;

  @NonNull
  public final TextView dailyTitle;

  @NonNull
  public final MaterialCardView dailyWordCard;

  @NonNull
  public final ImageView dailyWordCheckedIv;

  @NonNull
  public final TextView dailyWordCoinsTv;

  @NonNull
  public final ImageView dailyWordIcon;

  @NonNull
  public final ProgressBar dailyWordProgressBar;

  /**
   * Dividers are kept as plain View because the lookup needs no narrower type; any view class at
   * divider_1 or divider_2 satisfies it.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageButton facebookBtn;

  @NonNull
  public final FrameLayout inlineBannerContainer;

  @NonNull
  public final ImageButton instagramBtn;

  @NonNull
  public final MaterialCardView inviteFriendsCard;

  @NonNull
  public final FrameLayout inviteFriendsFragmentView;

  /**
   * Declared as TextView although the name ends in Btn, so only TextView members are reachable
   * through it without a cast.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView multiplayerBody;

  @NonNull
  public final MaterialCardView multiplayerCard;

  @NonNull
  public final ImageButton multiplayerHelperBtn;

  @NonNull
  public final ImageButton multiplayerLeaderboards;

  @NonNull
  public final TextView multiplayerTitle;

  @NonNull
  public final FloatingActionButton noAdsBtn;

  @NonNull
  public final ImageButton packsBtn;

  @NonNull
  public final ImageView playDailyIv;

  @NonNull
  public final ImageView playRandomMultiplayerIv;

  @NonNull
  public final ImageView playStandardCrosslatesIv;

  @NonNull
  public final ImageView playStandardIv;

  @NonNull
  public final MaterialCardView purchaseCoinsCard;

  @NonNull
  public final TextView purchaseCoinsTitle;

  @NonNull
  public final LinearLayout socialBtnsLayout;

  @NonNull
  public final TextView solvedCountTv;

  @NonNull
  public final TextView solvedCrosslatesCountTv;

  @NonNull
  public final ProgressBar solvedCrosslatesProgressBar;

  @NonNull
  public final ProgressBar solvedProgressBar;

  @NonNull
  public final MaterialCardView standardCard;

  @NonNull
  public final CircularProgressBar standardCpb;

  @NonNull
  public final MaterialCardView standardCrosslatesCard;

  @NonNull
  public final CircularProgressBar standardCrosslatesCpb;

  @NonNull
  public final TextView standardCrosslatesTitle;

  @NonNull
  public final TextView standardTitle;

  @NonNull
  public final ImageButton tiktokBtn;

  @NonNull
  public final ImageView timeResetIv;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * CircleImageView comes from the de.hdodenhof library; the view at user_iv must be that class,
   * or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView userIv;

  @NonNull
  public final TextView userTv;

  @NonNull
  public final TextView watchAdCoinsCountTv;

  @NonNull
  public final LinearLayout watchAdCoinsLayout;

  /**
   * Also a TextView despite its name, like loginBtn.
   */
  @NonNull
  public final TextView watchAdForCoinsBtn;

  @NonNull
  public final MaterialCardView watchAdForCoinsCard;

  @NonNull
  public final TextView watchAdForCoinsTv;

  @NonNull
  public final TextView yesterdayWordTv;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null. Parameters are positional and many share a type; twenty-three are TextView.
   * Swapping two of them in the call at the end of bind would still compile yet wire fields to the
   * wrong views, so this list and that argument list must stay in the same order.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addCluesCard, @NonNull AppCompatTextView alkalimaDailySolvedTv,
      @NonNull AppCompatTextView alkalimaDailyTimeLeftTv, @NonNull ImageView alkalimaTimeResetIv,
      @NonNull MaterialCardView arrowordsCard, @NonNull ImageButton arrowordsLeaderboards,
      @NonNull HorizontalScrollView arrowordsSv, @NonNull TextView arrowordsTitle,
      @NonNull CardCoinsViewBinding cardCoinsView, @NonNull FrameLayout coinsPurchaseFragment,
      @NonNull MaterialCardView crosslatesCard, @NonNull View crosslatesDivider1,
      @NonNull ImageButton crosslatesHelperBtn, @NonNull ImageButton crosslatesPacksBtn,
      @NonNull HorizontalScrollView crosslatesSv, @NonNull TextView crosslatesTitle,
      @NonNull TextView currentStandardCrosslatesTv, @NonNull TextView currentStandardTv,
      @NonNull AppCompatTextView dailiesSolvedTodayTv, @NonNull TextView dailiesSolvedTv,
      @NonNull MaterialCardView dailyCard, @NonNull CircularProgressBar dailyCpb,
      @NonNull TextView dailyLoadFailureTv, @NonNull ConstraintLayout dailyLoadingLayout,
      @NonNull ProgressBar dailyProgressBar, @NonNull FloatingActionButton dailyTasksBtn,
      @NonNull TextView dailyTimeLeftTv, @NonNull TextView dailyTimeTv,
      @NonNull TextView dailyTitle, @NonNull MaterialCardView dailyWordCard,
      @NonNull ImageView dailyWordCheckedIv, @NonNull TextView dailyWordCoinsTv,
      @NonNull ImageView dailyWordIcon, @NonNull ProgressBar dailyWordProgressBar,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageButton facebookBtn,
      @NonNull FrameLayout inlineBannerContainer, @NonNull ImageButton instagramBtn,
      @NonNull MaterialCardView inviteFriendsCard, @NonNull FrameLayout inviteFriendsFragmentView,
      @NonNull TextView loginBtn, @NonNull TextView multiplayerBody,
      @NonNull MaterialCardView multiplayerCard, @NonNull ImageButton multiplayerHelperBtn,
      @NonNull ImageButton multiplayerLeaderboards, @NonNull TextView multiplayerTitle,
      @NonNull FloatingActionButton noAdsBtn, @NonNull ImageButton packsBtn,
      @NonNull ImageView playDailyIv, @NonNull ImageView playRandomMultiplayerIv,
      @NonNull ImageView playStandardCrosslatesIv, @NonNull ImageView playStandardIv,
      @NonNull MaterialCardView purchaseCoinsCard, @NonNull TextView purchaseCoinsTitle,
      @NonNull LinearLayout socialBtnsLayout, @NonNull TextView solvedCountTv,
      @NonNull TextView solvedCrosslatesCountTv,
      @NonNull ProgressBar solvedCrosslatesProgressBar, @NonNull ProgressBar solvedProgressBar,
      @NonNull MaterialCardView standardCard, @NonNull CircularProgressBar standardCpb,
      @NonNull MaterialCardView standardCrosslatesCard,
      @NonNull CircularProgressBar standardCrosslatesCpb,
      @NonNull TextView standardCrosslatesTitle, @NonNull TextView standardTitle,
      @NonNull ImageButton tiktokBtn, @NonNull ImageView timeResetIv,
      @NonNull ConstraintLayout topBar, @NonNull CircleImageView userIv, @NonNull TextView userTv,
      @NonNull TextView watchAdCoinsCountTv, @NonNull LinearLayout watchAdCoinsLayout,
      @NonNull TextView watchAdForCoinsBtn, @NonNull MaterialCardView watchAdForCoinsCard,
      @NonNull TextView watchAdForCoinsTv, @NonNull TextView yesterdayWordTv) {
    // Plain reference stores with no checks and no copies. The fields point into the live view
    // tree, so later changes to those views show through them.
    this.rootView = rootView;
    this.addCluesCard = addCluesCard;
    this.alkalimaDailySolvedTv = alkalimaDailySolvedTv;
    this.alkalimaDailyTimeLeftTv = alkalimaDailyTimeLeftTv;
    this.alkalimaTimeResetIv = alkalimaTimeResetIv;
    this.arrowordsCard = arrowordsCard;
    this.arrowordsLeaderboards = arrowordsLeaderboards;
    this.arrowordsSv = arrowordsSv;
    this.arrowordsTitle = arrowordsTitle;
    this.cardCoinsView = cardCoinsView;
    this.coinsPurchaseFragment = coinsPurchaseFragment;
    this.crosslatesCard = crosslatesCard;
    this.crosslatesDivider1 = crosslatesDivider1;
    this.crosslatesHelperBtn = crosslatesHelperBtn;
    this.crosslatesPacksBtn = crosslatesPacksBtn;
    this.crosslatesSv = crosslatesSv;
    this.crosslatesTitle = crosslatesTitle;
    this.currentStandardCrosslatesTv = currentStandardCrosslatesTv;
    this.currentStandardTv = currentStandardTv;
    this.dailiesSolvedTodayTv = dailiesSolvedTodayTv;
    this.dailiesSolvedTv = dailiesSolvedTv;
    this.dailyCard = dailyCard;
    this.dailyCpb = dailyCpb;
    this.dailyLoadFailureTv = dailyLoadFailureTv;
    this.dailyLoadingLayout = dailyLoadingLayout;
    this.dailyProgressBar = dailyProgressBar;
    this.dailyTasksBtn = dailyTasksBtn;
    this.dailyTimeLeftTv = dailyTimeLeftTv;
    this.dailyTimeTv = dailyTimeTv;
    this.dailyTitle = dailyTitle;
    this.dailyWordCard = dailyWordCard;
    this.dailyWordCheckedIv = dailyWordCheckedIv;
    this.dailyWordCoinsTv = dailyWordCoinsTv;
    this.dailyWordIcon = dailyWordIcon;
    this.dailyWordProgressBar = dailyWordProgressBar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.facebookBtn = facebookBtn;
    this.inlineBannerContainer = inlineBannerContainer;
    this.instagramBtn = instagramBtn;
    this.inviteFriendsCard = inviteFriendsCard;
    this.inviteFriendsFragmentView = inviteFriendsFragmentView;
    this.loginBtn = loginBtn;
    this.multiplayerBody = multiplayerBody;
    this.multiplayerCard = multiplayerCard;
    this.multiplayerHelperBtn = multiplayerHelperBtn;
    this.multiplayerLeaderboards = multiplayerLeaderboards;
    this.multiplayerTitle = multiplayerTitle;
    this.noAdsBtn = noAdsBtn;
    this.packsBtn = packsBtn;
    this.playDailyIv = playDailyIv;
    this.playRandomMultiplayerIv = playRandomMultiplayerIv;
    this.playStandardCrosslatesIv = playStandardCrosslatesIv;
    this.playStandardIv = playStandardIv;
    this.purchaseCoinsCard = purchaseCoinsCard;
    this.purchaseCoinsTitle = purchaseCoinsTitle;
    this.socialBtnsLayout = socialBtnsLayout;
    this.solvedCountTv = solvedCountTv;
    this.solvedCrosslatesCountTv = solvedCrosslatesCountTv;
    this.solvedCrosslatesProgressBar = solvedCrosslatesProgressBar;
    this.solvedProgressBar = solvedProgressBar;
    this.standardCard = standardCard;
    this.standardCpb = standardCpb;
    this.standardCrosslatesCard = standardCrosslatesCard;
    this.standardCrosslatesCpb = standardCrosslatesCpb;
    this.standardCrosslatesTitle = standardCrosslatesTitle;
    this.standardTitle = standardTitle;
    this.tiktokBtn = tiktokBtn;
    this.timeResetIv = timeResetIv;
    this.topBar = topBar;
    this.userIv = userIv;
    this.userTv = userTv;
    this.watchAdCoinsCountTv = watchAdCoinsCountTv;
    this.watchAdCoinsLayout = watchAdCoinsLayout;
    this.watchAdForCoinsBtn = watchAdForCoinsBtn;
    this.watchAdForCoinsCard = watchAdForCoinsCard;
    this.watchAdForCoinsTv = watchAdForCoinsTv;
    this.yesterdayWordTv = yesterdayWordTv;
  }

  /**
   * Returns the same view that was passed to bind. On the inflate paths that is the layout's own
   * top view, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the inflater then has no parent to build the root's
   * layout params from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, addView throws NullPointerException. Passing a parent while leaving attachToParent
   * false still lets the inflater build the root's layout params from it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching, because LayoutInflater returns
    // the parent instead of the inflated view when attachToRoot is true. Adding the view by hand
    // keeps root pointing at the layout's own top view, which bind and getRoot require.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but the lookups in bind search under root rather than
      // parent, so attaching does not change which views are found.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the top of a fragment_main tree and a ConstraintLayout, because
   * it is cast to that class when the binding is built. Each call repeats every lookup, so call it
   * once per inflated tree and keep the result.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block used as an early exit: a null lookup breaks out past the return and lands on
    // the throw below. The success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.add_clues_card;
      // findChildViewById returns null when no view with this id lies beneath rootView, and that
      // null is what triggers the break.
      MaterialCardView addCluesCard = ViewBindings.findChildViewById(rootView, id);
      if (addCluesCard == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names and stop at the first miss. For example,
      // if both daily_card and user_iv were absent, the checks would break at daily_card, and the
      // exception would name only that id.
      id = R.id.alkalima_daily_solved_tv;
      AppCompatTextView alkalimaDailySolvedTv = ViewBindings.findChildViewById(rootView, id);
      if (alkalimaDailySolvedTv == null) {
        break missingId;
      }

      id = R.id.alkalima_daily_time_left_tv;
      AppCompatTextView alkalimaDailyTimeLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (alkalimaDailyTimeLeftTv == null) {
        break missingId;
      }

      id = R.id.alkalima_time_reset_iv;
      ImageView alkalimaTimeResetIv = ViewBindings.findChildViewById(rootView, id);
      if (alkalimaTimeResetIv == null) {
        break missingId;
      }

      id = R.id.arrowords_card;
      MaterialCardView arrowordsCard = ViewBindings.findChildViewById(rootView, id);
      if (arrowordsCard == null) {
        break missingId;
      }

      id = R.id.arrowords_leaderboards;
      ImageButton arrowordsLeaderboards = ViewBindings.findChildViewById(rootView, id);
      if (arrowordsLeaderboards == null) {
        break missingId;
      }

      id = R.id.arrowords_sv;
      // The cast here needs a HorizontalScrollView or a subclass of it; a plain ScrollView at
      // arrowords_sv would fail at this assignment.
      HorizontalScrollView arrowordsSv = ViewBindings.findChildViewById(rootView, id);
      if (arrowordsSv == null) {
        break missingId;
      }

      id = R.id.arrowords_title;
      TextView arrowordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrowordsTitle == null) {
        break missingId;
      }

      id = R.id.card_coins_view;
      // Looked up as a plain View because only the root of this subtree is needed here; the typed
      // views inside it are resolved by CardCoinsViewBinding.bind below.
      View cardCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsView == null) {
        break missingId;
      }
      // Runs only after the null check above, so CardCoinsViewBinding.bind never receives null.
      // The constructor stores this result, not the raw view.
      CardCoinsViewBinding binding_cardCoinsView = CardCoinsViewBinding.bind(cardCoinsView);

      id = R.id.coins_purchase_fragment;
      FrameLayout coinsPurchaseFragment = ViewBindings.findChildViewById(rootView, id);
      if (coinsPurchaseFragment == null) {
        break missingId;
      }

      id = R.id.crosslates_card;
      MaterialCardView crosslatesCard = ViewBindings.findChildViewById(rootView, id);
      if (crosslatesCard == null) {
        break missingId;
      }

      id = R.id.crosslates_divider_1;
      View crosslatesDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (crosslatesDivider1 == null) {
        break missingId;
      }

      id = R.id.crosslates_helper_btn;
      ImageButton crosslatesHelperBtn = ViewBindings.findChildViewById(rootView, id);
      if (crosslatesHelperBtn == null) {
        break missingId;
      }

      id = R.id.crosslates_packs_btn;
      ImageButton crosslatesPacksBtn = ViewBindings.findChildViewById(rootView, id);
      if (crosslatesPacksBtn == null) {
        break missingId;
      }

      id = R.id.crosslates_sv;
      HorizontalScrollView crosslatesSv = ViewBindings.findChildViewById(rootView, id);
      if (crosslatesSv == null) {
        break missingId;
      }

      id = R.id.crosslates_title;
      TextView crosslatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (crosslatesTitle == null) {
        break missingId;
      }

      id = R.id.current_standard_crosslates_tv;
      TextView currentStandardCrosslatesTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStandardCrosslatesTv == null) {
        break missingId;
      }

      id = R.id.current_standard_tv;
      TextView currentStandardTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStandardTv == null) {
        break missingId;
      }

      id = R.id.dailies_solved_today_tv;
      AppCompatTextView dailiesSolvedTodayTv = ViewBindings.findChildViewById(rootView, id);
      if (dailiesSolvedTodayTv == null) {
        break missingId;
      }

      id = R.id.dailies_solved_tv;
      TextView dailiesSolvedTv = ViewBindings.findChildViewById(rootView, id);
      if (dailiesSolvedTv == null) {
        break missingId;
      }

      id = R.id.daily_card;
      MaterialCardView dailyCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyCard == null) {
        break missingId;
      }

      id = R.id.daily_cpb;
      CircularProgressBar dailyCpb = ViewBindings.findChildViewById(rootView, id);
      if (dailyCpb == null) {
        break missingId;
      }

      id = R.id.daily_load_failure_tv;
      TextView dailyLoadFailureTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyLoadFailureTv == null) {
        break missingId;
      }

      id = R.id.daily_loading_layout;
      // Typed as ConstraintLayout, with the cast checked at this assignment, so a different layout
      // class at daily_loading_layout fails here with ClassCastException rather than with the
      // missing-id exception.
      ConstraintLayout dailyLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLoadingLayout == null) {
        break missingId;
      }

      id = R.id.daily_progress_bar;
      ProgressBar dailyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dailyProgressBar == null) {
        break missingId;
      }

      id = R.id.daily_tasks_btn;
      // Each lookup repeats the same three steps: record the id, fetch and cast, break on null.
      // Adding a required view means adding such a step, a field, a constructor parameter and an
      // argument in the final call, all in matching positions.
      FloatingActionButton dailyTasksBtn = ViewBindings.findChildViewById(rootView, id);
      if (dailyTasksBtn == null) {
        break missingId;
      }

      id = R.id.daily_time_left_tv;
      TextView dailyTimeLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyTimeLeftTv == null) {
        break missingId;
      }

      id = R.id.daily_time_tv;
      TextView dailyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyTimeTv == null) {
        break missingId;
      }

      id = R.id.daily_title;
      TextView dailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = R.id.daily_word_card;
      MaterialCardView dailyWordCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyWordCard == null) {
        break missingId;
      }

      id = R.id.daily_word_checked_iv;
      ImageView dailyWordCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (dailyWordCheckedIv == null) {
        break missingId;
      }

      id = R.id.daily_word_coins_tv;
      TextView dailyWordCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyWordCoinsTv == null) {
        break missingId;
      }

      id = R.id.daily_word_icon;
      ImageView dailyWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWordIcon == null) {
        break missingId;
      }

      id = R.id.daily_word_progress_bar;
      ProgressBar dailyWordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dailyWordProgressBar == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // A result typed as View needs no narrowing cast, so this check can fail only because the id
      // is absent.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.facebook_btn;
      ImageButton facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.inline_banner_container;
      FrameLayout inlineBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineBannerContainer == null) {
        break missingId;
      }

      id = R.id.instagram_btn;
      ImageButton instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.invite_friends_card;
      MaterialCardView inviteFriendsCard = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsCard == null) {
        break missingId;
      }

      id = R.id.invite_friends_fragment_view;
      // FrameLayout slots such as this one are found like any other view; the binding only records
      // them and adds no children of its own.
      FrameLayout inviteFriendsFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsFragmentView == null) {
        break missingId;
      }

      id = R.id.login_btn;
      // Fetched as a TextView to match its field, so any TextView subclass in the layout, a Button
      // for instance, also satisfies the cast.
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.multiplayer_body;
      TextView multiplayerBody = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerBody == null) {
        break missingId;
      }

      id = R.id.multiplayer_card;
      MaterialCardView multiplayerCard = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerCard == null) {
        break missingId;
      }

      id = R.id.multiplayer_helper_btn;
      ImageButton multiplayerHelperBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHelperBtn == null) {
        break missingId;
      }

      id = R.id.multiplayer_leaderboards;
      ImageButton multiplayerLeaderboards = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerLeaderboards == null) {
        break missingId;
      }

      id = R.id.multiplayer_title;
      TextView multiplayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerTitle == null) {
        break missingId;
      }

      id = R.id.no_ads_btn;
      FloatingActionButton noAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (noAdsBtn == null) {
        break missingId;
      }

      id = R.id.packs_btn;
      ImageButton packsBtn = ViewBindings.findChildViewById(rootView, id);
      if (packsBtn == null) {
        break missingId;
      }

      id = R.id.play_daily_iv;
      ImageView playDailyIv = ViewBindings.findChildViewById(rootView, id);
      if (playDailyIv == null) {
        break missingId;
      }

      id = R.id.play_random_multiplayer_iv;
      ImageView playRandomMultiplayerIv = ViewBindings.findChildViewById(rootView, id);
      if (playRandomMultiplayerIv == null) {
        break missingId;
      }

      id = R.id.play_standard_crosslates_iv;
      ImageView playStandardCrosslatesIv = ViewBindings.findChildViewById(rootView, id);
      if (playStandardCrosslatesIv == null) {
        break missingId;
      }

      id = R.id.play_standard_iv;
      ImageView playStandardIv = ViewBindings.findChildViewById(rootView, id);
      if (playStandardIv == null) {
        break missingId;
      }

      id = R.id.purchase_coins_card;
      MaterialCardView purchaseCoinsCard = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCoinsCard == null) {
        break missingId;
      }

      id = R.id.purchase_coins_title;
      TextView purchaseCoinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCoinsTitle == null) {
        break missingId;
      }

      id = R.id.social_btns_layout;
      LinearLayout socialBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialBtnsLayout == null) {
        break missingId;
      }

      id = R.id.solved_count_tv;
      TextView solvedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (solvedCountTv == null) {
        break missingId;
      }

      id = R.id.solved_crosslates_count_tv;
      TextView solvedCrosslatesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (solvedCrosslatesCountTv == null) {
        break missingId;
      }

      id = R.id.solved_crosslates_progress_bar;
      ProgressBar solvedCrosslatesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (solvedCrosslatesProgressBar == null) {
        break missingId;
      }

      id = R.id.solved_progress_bar;
      ProgressBar solvedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (solvedProgressBar == null) {
        break missingId;
      }

      id = R.id.standard_card;
      MaterialCardView standardCard = ViewBindings.findChildViewById(rootView, id);
      if (standardCard == null) {
        break missingId;
      }

      id = R.id.standard_cpb;
      // Second CircularProgressBar lookup; like daily_cpb, it is cast at the assignment and not
      // checked anywhere else.
      CircularProgressBar standardCpb = ViewBindings.findChildViewById(rootView, id);
      if (standardCpb == null) {
        break missingId;
      }

      id = R.id.standard_crosslates_card;
      MaterialCardView standardCrosslatesCard = ViewBindings.findChildViewById(rootView, id);
      if (standardCrosslatesCard == null) {
        break missingId;
      }

      id = R.id.standard_crosslates_cpb;
      CircularProgressBar standardCrosslatesCpb = ViewBindings.findChildViewById(rootView, id);
      if (standardCrosslatesCpb == null) {
        break missingId;
      }

      id = R.id.standard_crosslates_title;
      TextView standardCrosslatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardCrosslatesTitle == null) {
        break missingId;
      }

      id = R.id.standard_title;
      TextView standardTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardTitle == null) {
        break missingId;
      }

      id = R.id.tiktok_btn;
      ImageButton tiktokBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiktokBtn == null) {
        break missingId;
      }

      id = R.id.time_reset_iv;
      ImageView timeResetIv = ViewBindings.findChildViewById(rootView, id);
      if (timeResetIv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Finds the nested top_bar view. It is a separate child from rootView, even though both are
      // ConstraintLayout, and it is not the object getRoot returns.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_iv;
      CircleImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      id = R.id.watch_ad_coins_count_tv;
      TextView watchAdCoinsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdCoinsCountTv == null) {
        break missingId;
      }

      id = R.id.watch_ad_coins_layout;
      LinearLayout watchAdCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAdCoinsLayout == null) {
        break missingId;
      }

      id = R.id.watch_ad_for_coins_btn;
      TextView watchAdForCoinsBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdForCoinsBtn == null) {
        break missingId;
      }

      id = R.id.watch_ad_for_coins_card;
      MaterialCardView watchAdForCoinsCard = ViewBindings.findChildViewById(rootView, id);
      if (watchAdForCoinsCard == null) {
        break missingId;
      }

      id = R.id.watch_ad_for_coins_tv;
      TextView watchAdForCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdForCoinsTv == null) {
        break missingId;
      }

      // Last required lookup; getting past this check means every id above resolved to a non-null
      // view of the expected class.
      id = R.id.yesterday_word_tv;
      TextView yesterdayWordTv = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayWordTv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a root of the wrong
      // class shows up as ClassCastException rather than as the missing-id error. Arguments follow
      // the constructor's order, with binding_cardCoinsView in the slot where the cardCoinsView
      // field expects the nested binding.
      return new FragmentMainBinding((ConstraintLayout) rootView, addCluesCard,
          alkalimaDailySolvedTv, alkalimaDailyTimeLeftTv, alkalimaTimeResetIv, arrowordsCard,
          arrowordsLeaderboards, arrowordsSv, arrowordsTitle, binding_cardCoinsView,
          coinsPurchaseFragment, crosslatesCard, crosslatesDivider1, crosslatesHelperBtn,
          crosslatesPacksBtn, crosslatesSv, crosslatesTitle, currentStandardCrosslatesTv,
          currentStandardTv, dailiesSolvedTodayTv, dailiesSolvedTv, dailyCard, dailyCpb,
          dailyLoadFailureTv, dailyLoadingLayout, dailyProgressBar, dailyTasksBtn, dailyTimeLeftTv,
          dailyTimeTv, dailyTitle, dailyWordCard, dailyWordCheckedIv, dailyWordCoinsTv,
          dailyWordIcon, dailyWordProgressBar, divider1, divider2, facebookBtn,
          inlineBannerContainer, instagramBtn, inviteFriendsCard, inviteFriendsFragmentView,
          loginBtn, multiplayerBody, multiplayerCard, multiplayerHelperBtn, multiplayerLeaderboards,
          multiplayerTitle, noAdsBtn, packsBtn, playDailyIv, playRandomMultiplayerIv,
          playStandardCrosslatesIv, playStandardIv, purchaseCoinsCard, purchaseCoinsTitle,
          socialBtnsLayout, solvedCountTv, solvedCrosslatesCountTv, solvedCrosslatesProgressBar,
          solvedProgressBar, standardCard, standardCpb, standardCrosslatesCard,
          standardCrosslatesCpb, standardCrosslatesTitle, standardTitle, tiktokBtn, timeResetIv,
          topBar, userIv, userTv, watchAdCoinsCountTv, watchAdCoinsLayout, watchAdForCoinsBtn,
          watchAdForCoinsCard, watchAdForCoinsTv, yesterdayWordTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so a missing add_clues_card gives a name ending in
    // id/add_clues_card; it throws Resources.NotFoundException instead if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name, so the failure points at the exact id rather than at a later null dereference in
    // calling code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
