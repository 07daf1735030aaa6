/*
 * Builds the navigation action from the video list screen to the video detail screen, carrying one
 * video URL. actionVideoListFragmentToVideoDetailFragment creates the action. When it is passed to
 * navigation, getActionId picks the destination and getArguments supplies the Bundle. On the
 * detail side, VideoDetailFragmentArgs.fromBundle reads that Bundle back under the same "videoUrl"
 * key.
 */
package com.prisanex.ui.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prisanex.AppIds;

import java.util.HashMap;

public class VideoListFragmentDirections {
  @NonNull
  public static ActionToVideoDetailFragment actionVideoListFragmentToVideoDetailFragment(@NonNull String videoUrl) {
    return new ActionToVideoDetailFragment(videoUrl);
  }

  public static class ActionToVideoDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToVideoDetailFragment(@NonNull String videoUrl) {
      // @NonNull is not enforced at run time, so a null URL is rejected here with
      // IllegalArgumentException rather than reaching the Bundle.
      if (videoUrl == null) {
        throw new IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoUrl", videoUrl);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so in practice the Bundle always contains the URL.
      if (arguments.containsKey("videoUrl")) {
        String videoUrl = (String) arguments.get("videoUrl");
        __result.putString("videoUrl", videoUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Always returns the same action id, which ties this object to one navigation graph action.
      return AppIds.action_videoListFragment_to_videoDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVideoUrl() {
      return (String) arguments.get("videoUrl");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToVideoDetailFragment that = (ActionToVideoDetailFragment) object;
      if (arguments.containsKey("videoUrl") != that.arguments.containsKey("videoUrl")) {
        return false;
      }
      if (getVideoUrl() != null ? !getVideoUrl().equals(that.getVideoUrl()) : that.getVideoUrl() != null) {
        return false;
      }
      // Two actions are equal only when both the URL and the action id match. Here the id is a
      // constant, so the URL decides.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getVideoUrl() != null ? getVideoUrl().hashCode() : 0);
      // Combines the URL hash first and then the id, giving 31 * (31 + urlHash) + actionId; a null
      // URL counts as 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVideoListFragmentToVideoDetailFragment(actionId=" + getActionId() + "){"
          + "videoUrl=" + getVideoUrl()
          + "}";
    }
  }
}
