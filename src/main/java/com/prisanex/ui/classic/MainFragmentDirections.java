/*
 * Builds the navigation requests that leave the main screen: one with no arguments that goes home,
 * and one to the favourites screen that carries two boolean flags. The favourites request keeps
 * its flags in a map and turns them into a Bundle in getArguments when navigation runs. It
 * compares and hashes by both flags plus its action id, so two requests with the same flags and
 * destination are interchangeable.
 */
package com.prisanex.ui.classic;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.prisanex.AppIds;

import java.util.HashMap;

public class MainFragmentDirections {

    public static ActionMainFragmentToFavourite actionMainToFavourite(boolean isPixabayImage, boolean isPixabayVideo) {
        return new ActionMainFragmentToFavourite(isPixabayImage, isPixabayVideo);
    }

    /**
     * Needs no arguments, so the stock action-only directions type is enough and its Bundle is
     * empty.
     */
    public static NavDirections actionToHome() {
        return new ActionOnlyNavDirections(AppIds.action_to_home);
    }

    @SuppressWarnings("unchecked")
    static public class ActionMainFragmentToFavourite implements NavDirections {
        /**
         * Raw map from argument name to boxed value. The constructor is its only writer and always
         * puts both keys, so the getters below can unbox without meeting null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionMainFragmentToFavourite(boolean isPixabayImage, boolean isPixabayVideo) {
            this.arguments.put("isPixabayImage", isPixabayImage);
            this.arguments.put("isPixabayVideo", isPixabayVideo);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key checks keep this method from unboxing a missing entry. Both keys are always
            // present, so the Bundle always holds both booleans under the names the favourites
            // screen reads.
            if (arguments.containsKey("isPixabayImage")) {
                boolean isPixabayImage = (Boolean) arguments.get("isPixabayImage");
                __result.putBoolean("isPixabayImage", isPixabayImage);
            }
            if (arguments.containsKey("isPixabayVideo")) {
                boolean isPixabayVideo = (Boolean) arguments.get("isPixabayVideo");
                __result.putBoolean("isPixabayVideo", isPixabayVideo);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppIds.action_wallpaperMainFragment_to_favouriteFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean isPixabayImage() {
            return (boolean) arguments.get("isPixabayImage");
        }

        @SuppressWarnings("unchecked")
        public boolean isPixabayVideo() {
            return (boolean) arguments.get("isPixabayVideo");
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
            ActionMainFragmentToFavourite that = (ActionMainFragmentToFavourite) object;
            // Each flag must be present on both sides and hold the same value, and then the action
            // id must match. Equal flags sent toward a different destination therefore still
            // differ.
            if (arguments.containsKey("isPixabayImage") != that.arguments.containsKey("isPixabayImage")) {
                return false;
            }
            if (isPixabayImage() != that.isPixabayImage()) {
                return false;
            }
            if (arguments.containsKey("isPixabayVideo") != that.arguments.containsKey("isPixabayVideo")) {
                return false;
            }
            if (isPixabayVideo() != that.isPixabayVideo()) {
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
            // The 31-based hash runs over the same fields that equals uses. Example: image true
            // and video false give 1 → 32 → 992, then 992 × 31 + the action id.
            result = 31 * result + (isPixabayImage() ? 1 : 0);
            result = 31 * result + (isPixabayVideo() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWallpaperMainFragmentToFavouriteFragment(actionId=" + getActionId() + "){"
                    + "isPixabayImage=" + isPixabayImage()
                    + ", isPixabayVideo=" + isPixabayVideo()
                    + "}";
        }
    }


}
