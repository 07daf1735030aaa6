/*
 * Mirrors only the part of the search response the app reads, nested the way the JSON is: data,
 * then images.original.url. @Keep preserves the names so they still match the JSON keys.
 */
package com.dravitro.realmadrid.model

import androidx.annotation.Keep

/** One GIF or sticker of the GIF API: its renditions, of which the app shows the original. */
@Keep
data class GifSubContent(val images: Images) {
    @Keep
    data class Images(val original: Image)

    @Keep
    data class Image(val url: String)
}

/** One page of the GIF API's search. */
@Keep
data class GifContent(val data: List<GifSubContent>)
