/*
 * Binds fragment_game, the game screen, to typed fields. The two inflate overloads create the tree
 * from the layout and hand it to bind. bind resolves sixteen child views in alphabetical id order,
 * wraps the included keyboard in its own binding, and casts the root. Every field is required,
 * multiplayerTopView included, so a layout that lacks any of them cannot be bound.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.brirorix.crosswords.view.customviews.CircularProgressBar;
import com.brirorix.crosswords.view.customviews.XWordScrollView;

/**
 * Typed handles to fragment_game, rooted at a LinearLayout. gameLayout is the board, inside
 * xwordsScrollView; keyboard is a nested binding for the included keyboard_layout.
 */
public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearBtn;

  /**
   * This is a field of this binding, not a nested CardCoinsViewBinding, even though the id is the
   * same coins_count_tv.
   */
  @NonNull
  public final TextView coinsCountTv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout gameLayout;

  /**
   * The lookup's return type is taken from this declared class. A view of another class under
   * game_score_cpb therefore fails with ClassCastException at the assignment, not with the
   * missing-view error.
   */
  @NonNull
  public final CircularProgressBar gameScoreCpb;

  @NonNull
  public final TextView gameTimeTv;

  @NonNull
  public final ImageButton hintBtn;

  /**
   * Nested binding, so the keyboard's views are reached through keyboard rather than as fields of
   * this class.
   */
  @NonNull
  public final KeyboardLayoutBinding keyboard;

  @NonNull
  public final ImageButton lockBtn;

  @NonNull
  public final FrameLayout multiplayerTopView;

  @NonNull
  public final ImageButton nextQuizBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView quizSign;

  @NonNull
  public final TextView quizTv;

  @NonNull
  public final ImageButton textToSpeechBtn;

  @NonNull
  public final XWordScrollView xwordsScrollView;

  private FragmentGameBinding(@NonNull LinearLayout rootView, @NonNull ImageButton clearBtn,
      @NonNull TextView coinsCountTv, @NonNull EditText editText,
      @NonNull RelativeLayout gameLayout, @NonNull CircularProgressBar gameScoreCpb,
      @NonNull TextView gameTimeTv, @NonNull ImageButton hintBtn,
      @NonNull KeyboardLayoutBinding keyboard, @NonNull ImageButton lockBtn,
      @NonNull FrameLayout multiplayerTopView, @NonNull ImageButton nextQuizBtn,
      @NonNull ProgressBar progressBar, @NonNull ImageView quizSign, @NonNull TextView quizTv,
      @NonNull ImageButton textToSpeechBtn, @NonNull XWordScrollView xwordsScrollView) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.coinsCountTv = coinsCountTv;
    this.editText = editText;
    this.gameLayout = gameLayout;
    this.gameScoreCpb = gameScoreCpb;
    this.gameTimeTv = gameTimeTv;
    this.hintBtn = hintBtn;
    this.keyboard = keyboard;
    this.lockBtn = lockBtn;
    this.multiplayerTopView = multiplayerTopView;
    this.nextQuizBtn = nextQuizBtn;
    this.progressBar = progressBar;
    this.quizSign = quizSign;
    this.quizTv = quizTv;
    this.textToSpeechBtn = textToSpeechBtn;
    this.xwordsScrollView = xwordsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind needs. The
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing id is ever
    // reported.
    missingId: {
      id = R.id.clear_btn;
      ImageButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.coins_count_tv;
      TextView coinsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsCountTv == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The search covers descendants at any depth, so the board is found even though it sits
      // inside the scroll view.
      id = R.id.game_layout;
      RelativeLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.game_score_cpb;
      CircularProgressBar gameScoreCpb = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreCpb == null) {
        break missingId;
      }

      id = R.id.game_time_tv;
      TextView gameTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeTv == null) {
        break missingId;
      }

      id = R.id.hint_btn;
      ImageButton hintBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Fetched as a plain View and wrapped by KeyboardLayoutBinding.bind.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      // KeyboardLayoutBinding.bind is not guarded here. An exception it throws goes straight to
      // the caller, and the lookups after keyboard, from lock_btn on, are never attempted.
      KeyboardLayoutBinding binding_keyboard = KeyboardLayoutBinding.bind(keyboard);

      id = R.id.lock_btn;
      ImageButton lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      // Required like every other field; bind has no optional views.
      id = R.id.multiplayer_top_view;
      FrameLayout multiplayerTopView = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerTopView == null) {
        break missingId;
      }

      id = R.id.next_quiz_btn;
      ImageButton nextQuizBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextQuizBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quiz_sign;
      ImageView quizSign = ViewBindings.findChildViewById(rootView, id);
      if (quizSign == null) {
        break missingId;
      }

      id = R.id.quiz_tv;
      TextView quizTv = ViewBindings.findChildViewById(rootView, id);
      if (quizTv == null) {
        break missingId;
      }

      id = R.id.text_to_speech_btn;
      ImageButton textToSpeechBtn = ViewBindings.findChildViewById(rootView, id);
      if (textToSpeechBtn == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all sixteen views were found.
      id = R.id.xwords_scroll_view;
      XWordScrollView xwordsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (xwordsScrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentGameBinding((LinearLayout) rootView, clearBtn, coinsCountTv, editText,
          gameLayout, gameScoreCpb, gameTimeTv, hintBtn, binding_keyboard, lockBtn,
          multiplayerTopView, nextQuizBtn, progressBar, quizSign, quizTv, textToSpeechBtn,
          xwordsScrollView);
    }
    // Worked case: if hint_btn is absent, six lookups succeed, id becomes hint_btn, and the break
    // lands here. The keyboard is never bound, and the message names hint_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
