/*
 * Gives typed access to a ConstraintLayout root holding two ImageViews, leftImage and rightImage.
 * inflate builds the tree from LayoutIds.constraintImages and passes the root to bind. bind looks
 * up both children and throws a NullPointerException naming the first ID it cannot find.
 */
package com.lantavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantavel.ViewIds;
import com.lantavel.LayoutIds;

public final class ConstraintImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  private ConstraintImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.constraintImages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, skipping
    // the constructor, and id keeps the ID last tried.
    missingId: {
      id = ViewIds.leftImage;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      // rightImage is found under ViewIds.icon, so the layout's right-hand view must carry that
      // ID.
      id = ViewIds.icon;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      return new ConstraintImagesBinding((ConstraintLayout) rootView, leftImage, rightImage);
    }
    // Example: if leftImage is found but ViewIds.icon is not, id still holds ViewIds.icon and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
