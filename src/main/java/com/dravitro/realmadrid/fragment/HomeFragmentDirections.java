/*
 * Builds the navigation requests that leave the home destination. The music, video and wallpaper
 * moves carry only an action id. The gif move is a NavDirections that holds a title and an isGif
 * flag in a map, and getArguments copies them into a Bundle under the keys "title" and "isGif".
 * equals and hashCode cover both arguments and the action id, so two requests with the same values
 * compare equal.
 */
package com.dravitro.realmadrid.fragment;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravitro.realmadrid.R;

import java.util.HashMap;

public class HomeFragmentDirections {
  public static NavDirections actionToMusicFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_musicFragment);
  }

  public static NavDirections actionToVideoFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_videoFragment);
  }

  public static NavDirections actionToWallpaperFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_wallpaperFragment);
  }

  public static ActionHomeFragmentToGifFragment actionToGifFragment(String title,
      boolean isGif) {
    return new ActionHomeFragmentToGifFragment(title, isGif);
  }

  public static class ActionHomeFragmentToGifFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The private constructor always puts both keys, so the
     * containsKey checks below hold for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToGifFragment(String title, boolean isGif) {
      // A null title fails here, at construction, rather than later when the Bundle is read.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("isGif", isGif);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("isGif")) {
        // Unboxes the stored Boolean. isGif() does the same without a containsKey guard, which
        // works because the constructor always stores the key.
        boolean isGif = (boolean) arguments.get("isGif");
        __result.putBoolean("isGif", isGif);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_gifFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean isGif() {
      return (boolean) arguments.get("isGif");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToGifFragment that = (ActionHomeFragmentToGifFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("isGif") != that.arguments.containsKey("isGif")) {
        return false;
      }
      if (isGif() != that.isGif()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: title "a" (hash 97), isGif true and action id N give 31 * (31 * (31 + 97) + 1) +
      // N = 123039 + N, wrapping on overflow as int arithmetic does.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (isGif() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToGifFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", isGif=" + isGif()
          + "}";
    }
  }
}
