/*
 * Holds a video's name and optional id, written to a Parcel by hand so it can be passed between
 * components.
 */
package com.dravitro.realmadrid.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoModel(val videoName: String, val videoId: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoModel> = object : Parcelable.Creator<VideoModel> {
            override fun createFromParcel(parcel: Parcel): VideoModel {
                // Reads in the same order as writeToParcel; only the id may come back null, which
                // matches its nullable type.
                return VideoModel(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<VideoModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoName)
        parcel.writeString(videoId)
    }

    override fun describeContents(): Int = 0
}
