/*
 * Turns the Bundle passed to the video list screen into a typed argument object. Only fromBundle
 * can build one, since the constructor is private. It requires a non-null string under the key
 * "cayegoryKey" and keeps it in a map, which getCategoryKey, equals, hashCode and toString all
 * read from under that same key.
 */
package com.prisanex.ui.video;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private VideoListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static VideoListFragmentArgs fromBundle(Bundle bundle) {
    VideoListFragmentArgs __result = new VideoListFragmentArgs();
    // The class loader is set on the Bundle before it is read, so its values are unparcelled with
    // this app's classes.
    bundle.setClassLoader(VideoListFragmentArgs.class.getClassLoader());
    // Throws IllegalArgumentException when the key is absent or holds null, so any returned
    // instance carries a non-null key.
    if (bundle.containsKey("cayegoryKey")) {
      String cayegoryKey;
      cayegoryKey = bundle.getString("cayegoryKey");
      if (cayegoryKey == null) {
        throw new IllegalArgumentException("Argument \"cayegoryKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cayegoryKey", cayegoryKey);
    } else {
      throw new IllegalArgumentException("Required argument \"cayegoryKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCategoryKey() {
    // The getter name differs from the stored key, so callers use getCategoryKey while the Bundle
    // must use "cayegoryKey".
    return (String) arguments.get("cayegoryKey");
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
    VideoListFragmentArgs that = (VideoListFragmentArgs) object;
    if (arguments.containsKey("cayegoryKey") != that.arguments.containsKey("cayegoryKey")) {
      return false;
    }
    if (getCategoryKey() != null ? !getCategoryKey().equals(that.getCategoryKey()) : that.getCategoryKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes only the key string, so equal objects get equal hashes.
    result = 31 * result + (getCategoryKey() != null ? getCategoryKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoListFragmentArgs{"
        + "cayegoryKey=" + getCategoryKey()
        + "}";
  }
}
