/*
 * Holds one language choice as a name, an integer id and a selection flag. It can be sent through
 * kotlinx serialization or through Android Parcels.
 */
package com.lantavel.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LanguageModel(val langName:String,val langXmlId:Int,val isSelected:Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a string, then an int, then an int, which is the exact order createFromParcel reads
     * them back. isSelected is stored as 1 or 0, and any nonzero value reads back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(langName)
        out.writeInt(langXmlId)
        out.writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageModel> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<LanguageModel> {
            override fun createFromParcel(parcel: Parcel) =
                LanguageModel(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<LanguageModel?>(size)
        }
    }
}
