/*
 * Holds a Gson-mapped video search result, taking the JSON hits array and totalHits count under
 * renamed properties.
 */
package com.prisanex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PixabayVideoModel(@SerializedName("hits") val videoContent: List<VideoContent>,
                             @SerializedName("totalHits") val totalVideoContent: Int)
