/*
 * Binds the game screen layout, a ConstraintLayout with a confetti view, a GridRecyclerView, hint,
 * info and OK buttons, a title and a keyboard area, to typed fields. Instances come from bind,
 * reached directly or via the inflate overloads that inflate R.layout.fragment_al_kalima_game
 * first. bind looks up the eight children in a fixed order, wrapping the included keyboard in its
 * own KeyboardLayoutBinding, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.brirorix.crosswords.view.recyclerview.GridRecyclerView;
import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class FragmentAlKalimaGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final GridRecyclerView gamesList;

  @NonNull
  public final ImageButton hintBtn;

  @NonNull
  public final ImageButton infoBtn;

  /**
   * Binding of the included keyboard layout, separate from keyboardContainer, which is a
   * ConstraintLayout looked up under its own ID.
   */
  @NonNull
  public final KeyboardLayoutBinding keyboard;

  @NonNull
  public final ConstraintLayout keyboardContainer;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView title;

  private FragmentAlKalimaGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull KonfettiView confettiView, @NonNull GridRecyclerView gamesList,
      @NonNull ImageButton hintBtn, @NonNull ImageButton infoBtn,
      @NonNull KeyboardLayoutBinding keyboard, @NonNull ConstraintLayout keyboardContainer,
      @NonNull MaterialButton okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.confettiView = confettiView;
    this.gamesList = gamesList;
    this.hintBtn = hintBtn;
    this.infoBtn = infoBtn;
    this.keyboard = keyboard;
    this.keyboardContainer = keyboardContainer;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlKalimaGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlKalimaGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ConstraintLayout root rather than parent;
    // attaching is done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_al_kalima_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlKalimaGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id naming
    // the view that was absent.
    missingId: {
      id = R.id.confetti_view;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.games_list;
      GridRecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.hint_btn;
      ImageButton hintBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The keyboard is fetched as a plain View and then wrapped by KeyboardLayoutBinding.bind
      // before keyboard_container is looked up, so the wrapper is built only once the include
      // itself is present.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      KeyboardLayoutBinding binding_keyboard = KeyboardLayoutBinding.bind(keyboard);

      id = R.id.keyboard_container;
      ConstraintLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentAlKalimaGameBinding((ConstraintLayout) rootView, confettiView, gamesList,
          hintBtn, infoBtn, binding_keyboard, keyboardContainer, okBtn, title);
    }
    // Example: a layout without the view declared as ok_btn stops at that check, so the message
    // names ok_btn's resource rather than a later ID such as title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
