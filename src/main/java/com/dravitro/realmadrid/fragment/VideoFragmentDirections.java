/*
 * Builds the navigation request from the video list to its detail destination. actionToVideoDetail
 * stores a non-null VideoModel. getArguments puts it in a Bundle under "videoModel", the key
 * VideoDetailFragmentArgs.fromBundle expects: as a Parcelable when VideoModel is one, otherwise as
 * a Serializable. equals, hashCode and toString take in the model and the action id.
 */
package com.dravitro.realmadrid.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.model.VideoModel;

import java.io.Serializable;
import java.util.HashMap;

public class VideoFragmentDirections {
  public static ActionVideoFragmentToVideoDetailFragment actionToVideoDetail(
      VideoModel videoModel) {
    return new ActionVideoFragmentToVideoDetailFragment(videoModel);
  }

  public static class ActionVideoFragmentToVideoDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVideoFragmentToVideoDetailFragment(VideoModel videoModel) {
      // Fails at construction on null, so the Bundle never gets a null value from an instance made
      // here.
      if (videoModel == null) {
        throw new IllegalArgumentException("Argument \"videoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoModel", videoModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("videoModel")) {
        VideoModel videoModel = (VideoModel) arguments.get("videoModel");
        // Parcelable is tried first and wins if VideoModel is both. The choice depends on the
        // class, not the value.
        if (Parcelable.class.isAssignableFrom(VideoModel.class) || videoModel == null) {
          __result.putParcelable("videoModel", (Parcelable) Parcelable.class.cast(videoModel));
        } else if (Serializable.class.isAssignableFrom(VideoModel.class)) {
          __result.putSerializable("videoModel", (Serializable) Serializable.class.cast(videoModel));
        } else {
          // Only reached if VideoModel implements neither interface, which makes every
          // getArguments call throw.
          throw new UnsupportedOperationException(VideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_videoFragment_to_videoDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public VideoModel getVideoModel() {
      return (VideoModel) arguments.get("videoModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVideoFragmentToVideoDetailFragment that = (ActionVideoFragmentToVideoDetailFragment) object;
      if (arguments.containsKey("videoModel") != that.arguments.containsKey("videoModel")) {
        return false;
      }
      // Compares the models through their own equals. The check is null-safe, though the
      // constructor keeps the value non-null.
      if (getVideoModel() != null ? !getVideoModel().equals(that.getVideoModel()) : that.getVideoModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getVideoModel() != null ? getVideoModel().hashCode() : 0);
      // Example: model hash 10 and action id a give 31 * (31 + 10) + a = 1271 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVideoFragmentToVideoDetailFragment(actionId=" + getActionId() + "){"
          + "videoModel=" + getVideoModel()
          + "}";
    }
  }
}
