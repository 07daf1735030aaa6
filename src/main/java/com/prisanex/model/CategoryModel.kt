/*
 * Holds a category's name, key and source number, and flattens them into an Android Parcel so they
 * can be passed between components.
 */
package com.prisanex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CategoryModel(val name: String, val key: String, val source: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(key)
        dest.writeInt(source)
    }


    companion object CREATOR: Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(source: Parcel): CategoryModel {
            // Reads the fields back in the order writeToParcel wrote them; if a null name or key
            // was written, reading it back throws here.
            return CategoryModel(source.readString()!!, source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<out CategoryModel?> {
            return  arrayOfNulls(size)
        }

    }
}
