/*
 * Binds the full-screen viewer's layout. bind looks up seven views by id under the given root,
 * fails on the first one that is absent, and otherwise builds a binding whose fields hold them.
 * getRoot hands back that root.
 */
package com.prisanex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prisanex.R;

/**
 * Handles to the full-screen viewer: the image, its progress bar, the previous/next buttons and
 * the set, share and save buttons. All are required, and the root must be a RelativeLayout.
 */
public final class FragmentWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView image;

  /**
   * downloadIcon, shareIcon, imageWallpaper, wpImageShare and imageSave are all typed Button, so
   * the layout must use Button or a subclass for these ids.
   */
  @NonNull
  public final Button downloadIcon;

  @NonNull
  public final Button shareIcon;

  @NonNull
  public final Button imageWallpaper;

  @NonNull
  public final Button wpImageShare;

  @NonNull
  public final Button imageSave;

  private FragmentWallpaperDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView image, @NonNull Button downloadIcon,
      @NonNull Button shareIcon, @NonNull Button imageWallpaper, @NonNull Button wpImageShare,
      @NonNull Button imageSave) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.image = image;
    this.downloadIcon = downloadIcon;
    this.shareIcon = shareIcon;
    this.imageWallpaper = imageWallpaper;
    this.wpImageShare = wpImageShare;
    this.imageSave = imageSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperDetailBinding bind(@NonNull View rootView) {
    // id always holds the id being sought, so after a break it names the view that was missing.
    int id;
    // The labelled block runs the lookups in a fixed order and leaves at the first null. For
    // example, with only image_save absent, the six earlier lookups succeed and the error names
    // image_save.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.download_icon;
      Button downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      Button shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.image_wallpaper;
      Button imageWallpaper = rootView.findViewById(id);
      if (imageWallpaper == null) {
        break missingId;
      }

      id = R.id.wp_image_share;
      Button wpImageShare = rootView.findViewById(id);
      if (wpImageShare == null) {
        break missingId;
      }

      id = R.id.image_save;
      Button imageSave = rootView.findViewById(id);
      if (imageSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is any other view type, even after every
      // child view was found.
      return new FragmentWallpaperDetailBinding((RelativeLayout) rootView, progressBar, image,
          downloadIcon, shareIcon, imageWallpaper, wpImageShare, imageSave);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
