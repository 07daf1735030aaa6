/*
 * Holds a small image's height, width, size and URL, and can be Java-serialized.
 */
package com.prisanex.model

import androidx.annotation.Keep

@Keep
data class Small(val height: Int, val size: Int, val url: String, val width: Int) : java.io.Serializable
