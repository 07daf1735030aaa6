/*
 * Serializable value holding one rendition's height, width, size and URL.
 */
package com.prisanex.model

import androidx.annotation.Keep

@Keep
data class Tiny(val height: Int, val size: Int, val url: String, val width: Int) : java.io.Serializable
