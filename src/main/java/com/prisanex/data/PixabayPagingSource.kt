/*
 * Supplies Pixabay photos for one category to Paging, using page numbers as keys, starting at 1,
 * with 18 items requested per page. Each load turns one page number into a single service call.
 * Any exception is logged and returned as LoadResult.Error, so Paging can surface it or retry.
 */
package com.prisanex.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.logMessage
import com.prisanex.model.PixabayContent
import com.prisanex.network.PixabayClient

class PixabayPagingSource(
    private val apiKey:String,
    private val category: String
): PagingSource<Int, PixabayContent>(){

    companion object {
        private const val PIXABAY_STARTING_PAGE_INDEX = 1
    }

    /**
     * Refresh restarts near the viewed item: an anchor page with prevKey 2 gives key 3, and one
     * with only nextKey 4 also gives 3; with no anchor, null makes the next load start at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PixabayContent>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PixabayContent> {
        return try {
            // A null key marks the first load. prevKey is null on page 1, and nextKey turns null
            // once a page comes back empty, which ends the list.
            val position = params.key ?: PIXABAY_STARTING_PAGE_INDEX
            val response = PixabayClient.INSTANCE.pixabayService.getPhotosByCategory(apiKey, category, position, 18, true)
            val photos = response.contentModels
            LoadResult.Page(
                data = photos,
                prevKey = if ((position == PIXABAY_STARTING_PAGE_INDEX)) null else position - 1,
                nextKey = if (photos.isEmpty()) null else position + 1
            )
        }catch (exception: Exception){
            logMessage("PixabayPagingSource exception:$exception")
            return LoadResult.Error(exception)
        }
    }

}
