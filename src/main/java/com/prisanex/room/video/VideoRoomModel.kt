/*
 * Room entity for a saved video, which is also Serializable.
 */
package com.prisanex.room.video

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class VideoRoomModel(
    val videoId : Int,
    val durationInSeconds : Int,
    val imageUrl : String,
    val largeVideoUrl : String,
    val mediumVideoUrl : String,
    val smallVideoUrl : String,
    val tinyVideoUrl : String
) : java.io.Serializable {
    /**
     * Stays null until Room generates it on insert, and as a body property it is left out of
     * equals and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int? = null
}
