package com.prisanex.data;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.prisanex.model.PixabayContent;
import com.prisanex.model.VideoContent;

public final class WallpaperRepository {
    // pageSize 20, no placeholders, maxSize 80; prefetchDistance (20) and initialLoadSize (60) at
    // Kotlin's defaults for that page size.
    public final LiveData<PagingData<PixabayContent>> getPhotoPages(String apiKey, String category) {
        // No initialKey. The lambda gives a new PagingSource each time paging restarts.
        return PagingLiveData.getLiveData(new Pager<>(
            new PagingConfig(20, 20, false, 60, 80),
            () -> new PixabayPagingSource(apiKey, category)
        ));
    }

    /**
     * Same setup as photos.
     */
    public final LiveData<PagingData<VideoContent>> getVideoPages(String apiKey, String category) {
        return PagingLiveData.getLiveData(new Pager<>(
            new PagingConfig(20, 20, false, 60, 80),
            () -> new PixabayVideoPagingSource(apiKey, category)
        ));
    }
}
