/*
 * Holds a Gson-mapped image search result: the hits array plus the total and totalHits counts.
 */
package com.prisanex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PixabayModel(@SerializedName("hits") val contentModels: List<PixabayContent>,
val total: Int, val totalHits: Int)
