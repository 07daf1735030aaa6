/*
 * Wraps the video detail layout, whose only view is the player, so the binding's player and its
 * root are the same object. bind does no id lookup: it casts the given root, and throws a
 * ClassCastException if that root is not a YouTubePlayerView.
 */
package com.dravitro.realmadrid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The views of fragment_video_detail: the player is its root.
 */
public final class FragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentVideoDetailBinding(@NonNull YouTubePlayerView youtubePlayerView) {
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public YouTubePlayerView getRoot() {
    return youtubePlayerView;
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    return new FragmentVideoDetailBinding((YouTubePlayerView) rootView);
  }
}
