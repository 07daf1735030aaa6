/*
 * Holds a song's name and URL, written to a Parcel by hand so it can be passed between components.
 */
package com.dravitro.realmadrid.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MusicModel(val musicName: String, val musicUrl: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicModel> = object : Parcelable.Creator<MusicModel> {
            override fun createFromParcel(parcel: Parcel): MusicModel {
                // Fields are read in the same order writeToParcel writes them; both must be
                // present, and a null read throws here.
                return MusicModel(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MusicModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(musicName)
        parcel.writeString(musicUrl)
    }

    override fun describeContents(): Int = 0
}
