/*
 * Binds the tutorial screen: an image, a text, a next button and a linear layout named
 * layoutNative. inflate builds the layout with no parent and binds it, which suits an activity's
 * content view. bind checks the four ids in order and throws, naming the first one missing, then
 * casts the root.
 */
package com.dravitro.realmadrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The views of tutor_activity. The root must be a ConstraintLayout.
 */
public final class TutorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout layoutNative;

  private TutorActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull Button nextButton, @NonNull LinearLayout layoutNative) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.nextButton = nextButton;
    this.layoutNative = layoutNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; whatever attaches it,
    // such as setContentView, supplies them. Unlike the fragment bindings, there is no parent
    // argument or attach flag.
    return bind(inflater.inflate(R.layout.tutor_activity, null, false));
  }

  @NonNull
  public static TutorActivityBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id that was just searched for, so the exception below names
    // exactly the view that is missing.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.next_button;
      // next_button must be a Button; a different view type under that id fails at this assignment
      // with a ClassCastException.
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.layout_native;
      LinearLayout layoutNative = rootView.findViewById(id);
      if (layoutNative == null) {
        break missingId;
      }
      return new TutorActivityBinding((ConstraintLayout) rootView, imageView, textView, nextButton,
          layoutNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
