/*
 * Describes one image hit, with Gson mapping the JSON id, tags, webformatURL and largeImageURL
 * fields onto these properties, and flattens itself into a Parcel. Because the id is optional, it
 * is written behind a presence flag so that createFromParcel can rebuild a null.
 */
package com.prisanex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PixabayContent(
    @SerializedName("id")
    val itemId: Int?,
    @SerializedName("tags")
    val name: String, val type: String,
    @SerializedName("webformatURL")
    val thumbURL: String,
    @SerializedName("largeImageURL")
    val largeURL: String
) : Parcelable {
    // not part of the constructor, so not parcelled or compared
    var _id: Int? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means no id follows and a flag of 1 means the next int is the id, so an id
        // of 0 stays distinct from null.
        if (itemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemId)
        }
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(thumbURL)
        dest.writeString(largeURL)
    }


    companion object CREATOR : Parcelable.Creator<PixabayContent> {

        override fun newArray(size: Int): Array<out PixabayContent?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): PixabayContent {
            val id = if (source.readInt() == 0) null else source.readInt()
            // The strings are read in the same order writeToParcel wrote them: name, type,
            // thumbURL, then largeURL.
            return PixabayContent(id, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
        }

    }
}
