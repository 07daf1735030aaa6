/*
 * Gives typed access to the image detail layout: inflate builds it and bind finds its seven child
 * views, each with its own widget class, under the root. As in the home binding, lookups run in a
 * fixed order and the first absent view ends bind with an exception naming it.
 */
package com.dravitro.realmadrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The views of fragment_image_detail: the image, the arrows, the save, share and set buttons and
 * the spinner. The root must be a ConstraintLayout.
 */
public final class FragmentImageDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the layout's own class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button previousImage;

  @NonNull
  public final Button nextImage;

  @NonNull
  public final Button imageSave;

  @NonNull
  public final Button imageShare;

  @NonNull
  public final Button imageWallpaper;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with all seven views found.
   */
  private FragmentImageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull Button previousImage, @NonNull Button nextImage, @NonNull Button imageSave,
      @NonNull Button imageShare, @NonNull Button imageWallpaper, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
    this.imageSave = imageSave;
    this.imageShare = imageShare;
    this.imageWallpaper = imageWallpaper;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error message can name whichever one was missing.
    int id;
    missingId: {
      id = R.id.image;
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException here rather than the missing-view error.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.previous_image;
      Button previousImage = rootView.findViewById(id);
      if (previousImage == null) {
        break missingId;
      }
      id = R.id.next_image;
      Button nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }
      id = R.id.image_save;
      Button imageSave = rootView.findViewById(id);
      if (imageSave == null) {
        break missingId;
      }
      id = R.id.image_share;
      Button imageShare = rootView.findViewById(id);
      if (imageShare == null) {
        break missingId;
      }
      id = R.id.image_wallpaper;
      Button imageWallpaper = rootView.findViewById(id);
      if (imageWallpaper == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The root is cast only after all seven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentImageDetailBinding((ConstraintLayout) rootView, image, previousImage,
          nextImage, imageSave, imageShare, imageWallpaper, progressBar);
    }
    // For example, a layout without image_share fails after four lookups succeed, and the message
    // names image_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
