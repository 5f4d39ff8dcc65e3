/*
 * Maps the views of R.layout.dialog_how_to_play_al_kalima onto eleven public final fields under a
 * MaterialCardView root. The fields fall into three parallel first/second/third sets of a
 * MaterialCardView, a step TextView and an indicator TextView, plus a title TextView and a plain
 * separator View. inflate builds the tree and hands it to bind, which looks up each id in turn and
 * constructs the binding only after all eleven were found. The same root is searched by bind and
 * returned by getRoot.
 */
package com.brirorix.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorix.crosswords.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogHowToPlayAlKalimaBinding implements ViewBinding {
  /**
   * Of the same class as the three letter cards. bind casts the passed root to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView firstLetter;

  @NonNull
  public final TextView firstStep;

  @NonNull
  public final TextView firstStepIndicator;

  @NonNull
  public final MaterialCardView secondLetter;

  @NonNull
  public final TextView secondStep;

  @NonNull
  public final TextView secondStepIndicator;

  /**
   * Typed as plain View, so the element with id seperator may be any view class.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final MaterialCardView thirdLetter;

  @NonNull
  public final TextView thirdStep;

  @NonNull
  public final TextView thirdStepIndicator;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument against null.
   */
  private DialogHowToPlayAlKalimaBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView firstLetter, @NonNull TextView firstStep,
      @NonNull TextView firstStepIndicator, @NonNull MaterialCardView secondLetter,
      @NonNull TextView secondStep, @NonNull TextView secondStepIndicator,
      @NonNull View seperator, @NonNull MaterialCardView thirdLetter, @NonNull TextView thirdStep,
      @NonNull TextView thirdStepIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstLetter = firstLetter;
    this.firstStep = firstStep;
    this.firstStepIndicator = firstStepIndicator;
    this.secondLetter = secondLetter;
    this.secondStep = secondStep;
    this.secondStepIndicator = secondStepIndicator;
    this.seperator = seperator;
    this.thirdLetter = thirdLetter;
    this.thirdStep = thirdStep;
    this.thirdStepIndicator = thirdStepIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowToPlayAlKalimaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated card unattached and without layout parameters from a parent. The caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowToPlayAlKalimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the card itself, which bind
    // requires. parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_how_to_play_al_kalima, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowToPlayAlKalimaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from first_letter through title in field order, and id is set before each one.
    // If both first_step_indicator and title were absent, the break would happen at
    // first_step_indicator and title would never be searched. The exception would then name only
    // first_step_indicator.
    missingId: {
      id = R.id.first_letter;
      MaterialCardView firstLetter = ViewBindings.findChildViewById(rootView, id);
      if (firstLetter == null) {
        break missingId;
      }

      id = R.id.first_step;
      TextView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.first_step_indicator;
      TextView firstStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstStepIndicator == null) {
        break missingId;
      }

      id = R.id.second_letter;
      MaterialCardView secondLetter = ViewBindings.findChildViewById(rootView, id);
      if (secondLetter == null) {
        break missingId;
      }

      id = R.id.second_step;
      TextView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.second_step_indicator;
      TextView secondStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondStepIndicator == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.third_letter;
      MaterialCardView thirdLetter = ViewBindings.findChildViewById(rootView, id);
      if (thirdLetter == null) {
        break missingId;
      }

      id = R.id.third_step;
      TextView thirdStep = ViewBindings.findChildViewById(rootView, id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.third_step_indicator;
      TextView thirdStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned non-null. A root that is not a
      // MaterialCardView makes this cast throw ClassCastException.
      return new DialogHowToPlayAlKalimaBinding((MaterialCardView) rootView, firstLetter, firstStep,
          firstStepIndicator, secondLetter, secondStep, secondStepIndicator, seperator, thirdLetter,
          thirdStep, thirdStepIndicator, title);
    }
    // Turns the last id tried into its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
