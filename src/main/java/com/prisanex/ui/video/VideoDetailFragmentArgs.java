/*
 * Turns the Bundle passed to the video detail screen into a typed argument object. fromBundle is
 * the only way to build one, because the constructor is private. It requires a non-null string
 * under "videoUrl" and stores it in a map that getVideoUrl, equals, hashCode and toString all
 * read.
 */
package com.prisanex.ui.video;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VideoDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static VideoDetailFragmentArgs fromBundle(Bundle bundle) {
    VideoDetailFragmentArgs __result = new VideoDetailFragmentArgs();
    // Setting the class loader lets the Bundle unparcel its values with this app's classes.
    bundle.setClassLoader(VideoDetailFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null both throw IllegalArgumentException, so a returned
    // instance always holds a non-null URL.
    if (bundle.containsKey("videoUrl")) {
      String videoUrl;
      videoUrl = bundle.getString("videoUrl");
      if (videoUrl == null) {
        throw new IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoUrl", videoUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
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
    VideoDetailFragmentArgs that = (VideoDetailFragmentArgs) object;
    if (arguments.containsKey("videoUrl") != that.arguments.containsKey("videoUrl")) {
      return false;
    }
    // Compares the URLs null-safely, although fromBundle never stores a null URL.
    if (getVideoUrl() != null ? !getVideoUrl().equals(that.getVideoUrl()) : that.getVideoUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the URL alone, matching equals; a null URL would give 31 * 1 + 0 = 31.
    result = 31 * result + (getVideoUrl() != null ? getVideoUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoDetailFragmentArgs{"
        + "videoUrl=" + getVideoUrl()
        + "}";
  }
}
