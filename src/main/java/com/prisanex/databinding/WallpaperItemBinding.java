/*
 * Binds eleven views of a wallpaper item layout to typed fields under a ConstraintLayout root:
 * icons, text views, nested layouts and a progress bar. bind looks them up by ID in a fixed order
 * and builds the holder only when every lookup succeeds. The first failed lookup ends the search,
 * so the exception names just that ID even if later ones are also missing.
 */
package com.prisanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisanex.R;

public final class WallpaperItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the eleven public fields are the views
   * findViewById found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView statsText;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private WallpaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView favoriteIcon, @NonNull RelativeLayout infoLayout,
      @NonNull ImageView downloadIcon, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout actionLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView authorText, @NonNull TextView statsText,
      @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.favoriteIcon = favoriteIcon;
    this.infoLayout = infoLayout;
    this.downloadIcon = downloadIcon;
    this.shareIcon = shareIcon;
    this.actionLayout = actionLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.authorText = authorText;
    this.statsText = statsText;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the already inflated root; passing a child view instead limits the lookups to that
   * child's subtree and makes the final cast fail.
   */
  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; a break leaves id on the view that failed, and later lookups
    // never run.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.stats_text;
      TextView statsText = rootView.findViewById(id);
      if (statsText == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the root passed in to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new WallpaperItemBinding((ConstraintLayout) rootView, thumbnail, favoriteIcon,
          infoLayout, downloadIcon, shareIcon, actionLayout, progressBar, titleText, authorText,
          statsText, overlayLayout);
    }
    // getResourceName gives the package:type/entry name of the failing ID, and concat builds the
    // message from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
