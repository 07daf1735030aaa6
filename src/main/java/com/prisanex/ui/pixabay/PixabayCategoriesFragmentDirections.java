/*
 * Builds the three navigation requests that leave the categories screen: to the image list with a
 * category object, to the video list with a category key string, and to favourites with two
 * boolean flags. Each request stores its arguments in a map at construction, turns them into a
 * fresh Bundle in getArguments when navigation runs, and reports a fixed action id. Equality and
 * hashing cover every argument plus the action id, so two requests match only when destination and
 * values agree.
 */
package com.prisanex.ui.pixabay;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.prisanex.AppIds;
import com.prisanex.model.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class PixabayCategoriesFragmentDirections {

    /**
     * The category object must be non-null. It is stored as given and only turned into Bundle form
     * later.
     */
    public static ActionToPixabayList actionPixabayCategoriesFragmentToPixabayListFragment(CategoryModel categoryModel) {
        return new ActionToPixabayList(categoryModel);
    }

    /**
     * Returns a request whose only argument is the given key, checked for null when built.
     */
    public static ActionToVideoList actionPixabayCategoriesFragmentToVideoListFragment(String cayegoryKey) {
        return new ActionToVideoList(cayegoryKey);
    }

    /**
     * Carries the same two flags and key names as the main screen's favourites request, but with
     * this screen's own action id.
     */
    public static ActionToFavourite actionPixabayCategoriesFragmentToFavouriteFragment(boolean isPixabayImage, boolean isPixabayVideo) {
        return new ActionToFavourite(isPixabayImage, isPixabayVideo);
    }

    @SuppressWarnings("unchecked")
    static public class ActionToPixabayList implements NavDirections {
        /**
         * Raw map from argument name to value. Only the constructor writes it, and it always
         * stores the category.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToPixabayList(CategoryModel categoryModel) {
            // Null is refused here so the failure shows at the call site instead of on the
            // receiving screen.
            if (categoryModel == null) {
                throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("categoryModel", categoryModel);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("categoryModel")) {
                // The branch is chosen from CategoryModel's declared type at run time. Every
                // instance therefore goes into the Bundle the same way, and the other side reads
                // it back with Bundle.get.
                CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
                // Stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
                    __result.putParcelable("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
                } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
                    __result.putSerializable("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
                } else {
                    // Reached only if CategoryModel implements neither interface. The check is on
                    // the class, so it then fails for every call, not for particular values.
                    throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed per request type, and both equals and hashCode include it.
            return AppIds.action_pixabayCategoriesFragment_to_pixabayListFragment;
        }

        @SuppressWarnings("unchecked")
        public CategoryModel getCategoryModel() {
            return (CategoryModel) arguments.get("categoryModel");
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
            ActionToPixabayList that = (ActionToPixabayList) object;
            if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
                return false;
            }
            // Compares categories with their own equals. The null arm only guards, since the
            // constructor refuses null.
            if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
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
            // Mixes the category's own hash code h with the action id: 31 × (31 + h) + id.
            result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Used for logging; it shows the action id and the category's own toString.
            return "ActionPixabayCategoriesFragmentToPixabayListFragment(actionId=" + getActionId() + "){"
                    + "categoryModel=" + getCategoryModel()
                    + "}";
        }
    }

    @SuppressWarnings("unchecked")
    static public class ActionToVideoList implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToVideoList(String cayegoryKey) {
            // A null key is refused, while an empty key is passed through unchanged.
            if (cayegoryKey == null) {
                throw new IllegalArgumentException("Argument \"cayegoryKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cayegoryKey", cayegoryKey);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("cayegoryKey")) {
                String cayegoryKey = (String) arguments.get("cayegoryKey");
                // Written as a string under the key cayegoryKey, so the receiving screen must look
                // it up by that exact spelling.
                __result.putString("cayegoryKey", cayegoryKey);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppIds.action_pixabayCategoriesFragment_to_videoListFragment;
        }

        @SuppressWarnings("unchecked")
        public String getCayegoryKey() {
            // Returns the stored key, which is never null for a request built by the factory.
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
            ActionToVideoList that = (ActionToVideoList) object;
            if (arguments.containsKey("cayegoryKey") != that.arguments.containsKey("cayegoryKey")) {
                return false;
            }
            // String content decides equality, so two requests built from equal keys match even
            // when the strings are different objects.
            if (getCayegoryKey() != null ? !getCayegoryKey().equals(that.getCayegoryKey()) : that.getCayegoryKey() != null) {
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
            result = 31 * result + (getCayegoryKey() != null ? getCayegoryKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPixabayCategoriesFragmentToVideoListFragment(actionId=" + getActionId() + "){"
                    + "cayegoryKey=" + getCayegoryKey()
                    + "}";
        }
    }

    @SuppressWarnings("unchecked")
    static public class ActionToFavourite implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToFavourite(boolean isPixabayImage, boolean isPixabayVideo) {
            // Both flags are always stored, so the unboxing getters never meet a missing entry.
            this.arguments.put("isPixabayImage", isPixabayImage);
            this.arguments.put("isPixabayVideo", isPixabayVideo);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each flag is copied into the Bundle as a primitive boolean under its own name.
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
            // This id ties the request to its own route in the graph, so it differs from the main
            // screen's favourites request even when the flags are equal.
            return AppIds.action_pixabayCategoriesFragment_to_favouriteFragment;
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
            ActionToFavourite that = (ActionToFavourite) object;
            if (arguments.containsKey("isPixabayImage") != that.arguments.containsKey("isPixabayImage")) {
                return false;
            }
            // Each flag is compared by value after checking that both sides hold the key, and the
            // action id is compared last.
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
            // Example: image false and video true give 1 → 31 → 962, then 962 × 31 + the action
            // id.
            result = 31 * result + (isPixabayImage() ? 1 : 0);
            result = 31 * result + (isPixabayVideo() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPixabayCategoriesFragmentToFavouriteFragment(actionId=" + getActionId() + "){"
                    + "isPixabayImage=" + isPixabayImage()
                    + ", isPixabayVideo=" + isPixabayVideo()
                    + "}";
        }
    }


}
