/*
 * Serializable video record whose Gson names duration, id and tags map to clearer Kotlin
 * properties, with renditions nested in Videos.
 */
package com.prisanex.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VideoContent(
    val comments: Int,           // Number of comments
    val downloads: Int,          // Number of downloads

    @SerializedName("duration")
    val durationInSeconds:Int,

    @SerializedName("id")
    val videoId: Int,
    val likes: Int,
    val pageURL: String,
    val picture_id: String,

    @SerializedName("tags")
    val categories: String,
    val type: String,
    val videos: Videos,
    val views: Int              // Number of views
) : java.io.Serializable {
     /**
      * Computed on each read by appending picture_id and a 640x360 suffix; it has no backing
      * field, so Gson skips it.
      */
     val imageUrl: String
        get() = "https://i.vimeocdn.com/video/$picture_id" + "_640x360.jpg"


}
