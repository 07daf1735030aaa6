/*
 * Builds the request that moves from the favourites screen to the video detail screen, carrying
 * one non-null URL string. The factory wraps the URL in an action object that checks it at
 * construction. The object hands the URL out as a Bundle string when navigation asks, and it
 * compares and hashes by URL and action id.
 */
package com.prisanex.ui.fav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.prisanex.AppIds;

import java.util.HashMap;

public class FavouriteFragmentDirections {

    public static ActionFavouriteToVideoDetail actionFavouriteFragmentToVideoDetail(String videoUrl) {
        return new ActionFavouriteToVideoDetail(videoUrl);
    }

    @SuppressWarnings("unchecked")
    static public class ActionFavouriteToVideoDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFavouriteToVideoDetail(String videoUrl) {
            // A null URL is rejected here, at the caller, rather than surfacing later when the
            // detail screen reads its arguments. An empty string is accepted.
            if (videoUrl == null) {
                throw new IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("videoUrl", videoUrl);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Produces a fresh Bundle on every call. The URL goes in under the key videoUrl, and
            // the receiving side must read it by that same name.
            Bundle __result = new Bundle();
            if (arguments.containsKey("videoUrl")) {
                String videoUrl = (String) arguments.get("videoUrl");
                __result.putString("videoUrl", videoUrl);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppIds.action_favouriteFragment_to_videoDetailFragment;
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
            ActionFavouriteToVideoDetail that = (ActionFavouriteToVideoDetail) object;
            if (arguments.containsKey("videoUrl") != that.arguments.containsKey("videoUrl")) {
                return false;
            }
            // Compares the URLs by string content, not identity, and tolerates null, although the
            // constructor keeps them non-null.
            if (getVideoUrl() != null ? !getVideoUrl().equals(that.getVideoUrl()) : that.getVideoUrl() != null) {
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
            // Example: a URL that hashes to h gives 31 × (31 + h) + the action id, and any int
            // overflow wraps silently.
            result = 31 * result + (getVideoUrl() != null ? getVideoUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFavouriteFragmentToVideoDetailFragment(actionId=" + getActionId() + "){"
                    + "videoUrl=" + getVideoUrl()
                    + "}";
        }
    }
}
