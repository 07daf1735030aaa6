/*
 * Parcelable wallpaper entry whose writeToParcel writes category then imageUrl, and CREATOR reads
 * them back in that same order.
 */
package com.prisanex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WallpaperModel(
    val category: String,
    val imageUrl: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperModel> = object : Parcelable.Creator<WallpaperModel> {
            override fun createFromParcel(parcel: Parcel): WallpaperModel {
                return WallpaperModel(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WallpaperModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Declared outside the constructor, so it is neither parcelled nor used by equals.
     */
    var _id :Int?= null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0
}
