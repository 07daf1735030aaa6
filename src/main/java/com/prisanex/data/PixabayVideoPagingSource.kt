/*
 * Supplies Pixabay videos for one category to Paging, keyed by page number from 1, requesting 18
 * items per page with a fixed "popular" argument. It follows the same key rules as the photo
 * source. A failed call is logged and handed back as LoadResult.Error instead of being thrown.
 */
package com.prisanex.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.logMessage
import com.prisanex.model.VideoContent
import com.prisanex.network.PixabayClient

class PixabayVideoPagingSource(
    private val apiKey:String,
    private val category: String
): PagingSource<Int, VideoContent>(){

    companion object {
        private const val PIXABAY_STARTING_PAGE_INDEX = 1
    }

    /**
     * Recovers the page holding the anchor item: page 5 with prevKey 4 yields 5, and a first page
     * with only nextKey 2 yields 1.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoContent>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoContent> {
        return try {
            // Page 1 has no previous key, and an empty result stops further appends, so a category
            // with no videos yields a single empty page.
            val position = params.key ?: PIXABAY_STARTING_PAGE_INDEX
            val response = PixabayClient.INSTANCE.pixabayService.getVideosByCategory(apiKey, category, "popular", position, 18, true)
            val videos = response.videoContent

            LoadResult.Page(
                data = videos,
                prevKey = if ((position == PIXABAY_STARTING_PAGE_INDEX)) null else position - 1,
                nextKey = if (videos.isEmpty()) null else position + 1
            )
        }catch (exception: Exception){
            logMessage("PixabayPagingSource exception:$exception")
            return LoadResult.Error(exception)
        }
    }

}
