/*
 * Reads the music detail destination's single required argument, a MusicModel stored under
 * "musicModel", out of a Bundle. fromBundle is the only way to build an instance. It throws
 * IllegalArgumentException if the key is missing or holds null, so getMusicModel on a built
 * instance returns a value.
 */
package com.dravitro.realmadrid.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dravitro.realmadrid.model.MusicModel;

import java.io.Serializable;
import java.util.HashMap;

public class MusicDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MusicDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static MusicDetailFragmentArgs fromBundle(Bundle bundle) {
    MusicDetailFragmentArgs __result = new MusicDetailFragmentArgs();
    // Sets this class's loader on the Bundle so a parceled or serialized MusicModel is recreated
    // with the app's classes.
    bundle.setClassLoader(MusicDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("musicModel")) {
      // Checks the declared class, not the value. It fails before reading if MusicModel is neither
      // Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(MusicModel.class) && !Serializable.class.isAssignableFrom(MusicModel.class)) {
        throw new UnsupportedOperationException(MusicModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      MusicModel musicModel;
      musicModel = (MusicModel) bundle.get("musicModel");
      if (musicModel == null) {
        throw new IllegalArgumentException("Argument \"musicModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("musicModel", musicModel);
    } else {
      throw new IllegalArgumentException("Required argument \"musicModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public MusicModel getMusicModel() {
    return (MusicModel) arguments.get("musicModel");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MusicDetailFragmentArgs that = (MusicDetailFragmentArgs) object;
    // Compares key presence first, then compares the models through their own equals.
    if (arguments.containsKey("musicModel") != that.arguments.containsKey("musicModel")) {
      return false;
    }
    if (getMusicModel() != null ? !getMusicModel().equals(that.getMusicModel()) : that.getMusicModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a model whose hash is h gives 31 * 1 + h, so a hash of 4 yields 35.
    result = 31 * result + (getMusicModel() != null ? getMusicModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MusicDetailFragmentArgs{"
        + "musicModel=" + getMusicModel()
        + "}";
  }
}
