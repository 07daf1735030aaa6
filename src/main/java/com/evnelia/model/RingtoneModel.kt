/*
 * Holds one ringtone's category, name and url and makes it Parcelable; CREATOR rebuilds an
 * instance from the three strings that writeToParcel writes, read back in the same order.
 */
package com.evnelia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RingtoneModel(val category: String, val name: String, val url: String) : Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and the parcel all ignore it,
     * and an instance rebuilt from a parcel has a null _id.
     */
    var _id: Int? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RingtoneModel> = object : Parcelable.Creator<RingtoneModel> {

            // A null string read back here makes the !! throw.
            override fun createFromParcel(parcel: Parcel): RingtoneModel {
                return RingtoneModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RingtoneModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeString(name)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
