/*
 * Builds the navigation request from the music list to its detail destination. actionToMusicDetail
 * wraps a non-null MusicModel. getArguments writes it into a Bundle under "musicModel": it uses
 * putParcelable when MusicModel is Parcelable and putSerializable when it is only Serializable.
 * MusicDetailFragmentArgs.fromBundle reads it back under the same key.
 */
package com.dravitro.realmadrid.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.model.MusicModel;

import java.io.Serializable;
import java.util.HashMap;

public class MusicFragmentDirections {
  public static ActionMusicFragmentToMusicDetailFragment actionToMusicDetail(
      MusicModel musicModel) {
    return new ActionMusicFragmentToMusicDetailFragment(musicModel);
  }

  public static class ActionMusicFragmentToMusicDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMusicFragmentToMusicDetailFragment(MusicModel musicModel) {
      // Rejects null up front, so instances built through actionToMusicDetail never carry a null
      // model into getArguments.
      if (musicModel == null) {
        throw new IllegalArgumentException("Argument \"musicModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("musicModel", musicModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("musicModel")) {
        MusicModel musicModel = (MusicModel) arguments.get("musicModel");
        // The choice uses the declared class, so it is the same for every value. The null test
        // routes a null to putParcelable, which accepts null.
        if (Parcelable.class.isAssignableFrom(MusicModel.class) || musicModel == null) {
          __result.putParcelable("musicModel", (Parcelable) Parcelable.class.cast(musicModel));
        } else if (Serializable.class.isAssignableFrom(MusicModel.class)) {
          __result.putSerializable("musicModel", (Serializable) Serializable.class.cast(musicModel));
        } else {
          // Reached only when MusicModel implements neither interface, and then every getArguments
          // call throws.
          throw new UnsupportedOperationException(MusicModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_musicFragment_to_musicDetailFragment;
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
      ActionMusicFragmentToMusicDetailFragment that = (ActionMusicFragmentToMusicDetailFragment) object;
      // Both sides always hold the key, since the constructor stores it.
      if (arguments.containsKey("musicModel") != that.arguments.containsKey("musicModel")) {
        return false;
      }
      if (getMusicModel() != null ? !getMusicModel().equals(that.getMusicModel()) : that.getMusicModel() != null) {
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
      // Example: model hash h and action id a give 31 * (31 + h) + a, so a hash of 2 with a = 7
      // gives 1023 + 7 = 1030.
      result = 31 * result + (getMusicModel() != null ? getMusicModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMusicFragmentToMusicDetailFragment(actionId=" + getActionId() + "){"
          + "musicModel=" + getMusicModel()
          + "}";
    }
  }
}
