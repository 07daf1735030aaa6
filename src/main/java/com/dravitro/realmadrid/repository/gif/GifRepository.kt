/*
 * Wraps GIF or sticker search results for one term in a paged LiveData stream, built fresh on each
 * call.
 */
package com.dravitro.realmadrid.repository.gif

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.dravitro.realmadrid.model.GifSubContent

/** The GIFs or stickers of a search term, page by page. */
class GifRepository {
    fun getGifs(apiKey: String, subcategoryName: String, isGif: Boolean): LiveData<PagingData<GifSubContent>> {
        val api = GifApi.create()
        // At most 80 items, four pages of 20, stay loaded; without placeholders the list holds
        // only loaded items.
        return Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, maxSize = 80)) {
            GifPagingSource(api, apiKey, subcategoryName, isGif)
        }.liveData
    }
}
