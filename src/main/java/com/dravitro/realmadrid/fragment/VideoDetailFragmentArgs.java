/*
 * Unpacks the video detail destination's required VideoModel from a navigation Bundle under
 * "videoModel". Instances come only from fromBundle, which fails with IllegalArgumentException
 * when the key is absent or maps to null. As a result, getVideoModel always has a value, and
 * equals and hashCode compare that model.
 */
package com.dravitro.realmadrid.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dravitro.realmadrid.model.VideoModel;

import java.io.Serializable;
import java.util.HashMap;

public class VideoDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VideoDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static VideoDetailFragmentArgs fromBundle(Bundle bundle) {
    VideoDetailFragmentArgs __result = new VideoDetailFragmentArgs();
    // Sets the Bundle's class loader so a parceled or serialized VideoModel is recreated with this
    // app's classes.
    bundle.setClassLoader(VideoDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("videoModel")) {
      // Checks the declared type, not the stored value, so this throws for any Bundle holding the
      // key if VideoModel implements neither interface.
      if (!Parcelable.class.isAssignableFrom(VideoModel.class) && !Serializable.class.isAssignableFrom(VideoModel.class)) {
        throw new UnsupportedOperationException(VideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      VideoModel videoModel;
      // Bundle.get returns the raw stored object, and a value of another type under this key fails
      // the cast with ClassCastException.
      videoModel = (VideoModel) bundle.get("videoModel");
      if (videoModel == null) {
        throw new IllegalArgumentException("Argument \"videoModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoModel", videoModel);
    } else {
      throw new IllegalArgumentException("Required argument \"videoModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    VideoDetailFragmentArgs that = (VideoDetailFragmentArgs) object;
    if (arguments.containsKey("videoModel") != that.arguments.containsKey("videoModel")) {
      return false;
    }
    if (getVideoModel() != null ? !getVideoModel().equals(that.getVideoModel()) : that.getVideoModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: if the model's hashCode is 5, the result is 31 * 1 + 5 = 36.
    result = 31 * result + (getVideoModel() != null ? getVideoModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoDetailFragmentArgs{"
        + "videoModel=" + getVideoModel()
        + "}";
  }
}
