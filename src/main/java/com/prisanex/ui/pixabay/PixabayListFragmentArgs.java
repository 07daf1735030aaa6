/*
 * Reads the category argument back out of the navigation Bundle for the image list screen.
 * fromBundle is the only way to build an instance, and it throws unless the Bundle holds a
 * non-null CategoryModel. getCategoryModel therefore returns a value on every instance it creates.
 * Equality and hashing follow the category's own equals and hashCode.
 */
package com.prisanex.ui.pixabay;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prisanex.model.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class PixabayListFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private PixabayListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PixabayListFragmentArgs fromBundle(Bundle bundle) {
        PixabayListFragmentArgs __result = new PixabayListFragmentArgs();
        // Set before reading so the Bundle can unmarshal the app's CategoryModel class instead of
        // failing on an unknown type.
        bundle.setClassLoader(PixabayListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("categoryModel")) {
            // This is a class-level check: if CategoryModel implements neither Parcelable nor
            // Serializable, every call fails here, whatever the Bundle holds.
            if (!Parcelable.class.isAssignableFrom(CategoryModel.class) &&
                    !Serializable.class.isAssignableFrom(CategoryModel.class)) {
                throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            CategoryModel categoryModel;
            // Bundle.get returns the stored object whether it went in as Parcelable or as
            // Serializable. The cast throws if the key holds another type.
            categoryModel = (CategoryModel) bundle.get("categoryModel");
            // A key that is present but holds null is rejected just like a missing key, with a
            // different message.
            if (categoryModel == null) {
                throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("categoryModel", categoryModel);
        } else {
            throw new IllegalArgumentException("Required argument \"categoryModel\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        PixabayListFragmentArgs that = (PixabayListFragmentArgs) object;
        if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
            return false;
        }
        if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PixabayListFragmentArgs{"
                + "categoryModel=" + getCategoryModel()
                + "}";
    }
}
