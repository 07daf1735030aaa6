/*
 * Loads search results page by page for Paging, using the item offset as the key. Each load asks
 * the API for loadSize items, starting at that offset.
 */
package com.dravitro.realmadrid.repository.gif

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.logMessage
import com.dravitro.realmadrid.model.GifSubContent

/**
 * Pages of the GIF API's search, keyed by their offset: GIFs when isGif, stickers otherwise.
 */
class GifPagingSource(
    private val api: GifApi,
    private val apiKey: String,
    private val subcategoryName: String,
    private val isGif: Boolean
) : PagingSource<Int, GifSubContent>() {

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, GifSubContent>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GifSubContent> {
        return try {
            // A null key means the first load, which starts at offset 0.
            val offset = params.key ?: 0
            // For example, offset 40 with loadSize 20 and 20 items back gives prevKey 20 and
            // nextKey 60. A short page of 5 gives nextKey 45. Offset 10 gives prevKey 0, because
            // maxOf clamps it.
            val gifs = api.search(if (isGif) "gifs" else "stickers", apiKey, subcategoryName, offset, params.loadSize).data
            // The first page has no previous key, and an empty page ends forward paging.
            LoadResult.Page(
                data = gifs,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (gifs.isEmpty()) null else offset + gifs.size
            )
        } catch (exception: Exception) {
            // Any failure, whether network or parsing, becomes an Error result instead of a crash,
            // so Paging shows it as the load state of that page.
            logMessage("GifPagingSource exception:$exception")
            LoadResult.Error(exception)
        }
    }
}
