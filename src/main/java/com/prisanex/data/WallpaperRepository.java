package com.prisanex.data;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.prisanex.model.PixabayContent;
import com.prisanex.model.VideoContent;

public final class WallpaperRepository {
    // Kotlin default-argument constructors: pageSize 20, no placeholders, maxSize 80;
    // the masks mark the parameters left at their defaults.
    public final LiveData<PagingData<PixabayContent>> getPhotoPages(String pixabayApi, String category) {
        // Pager mask 2 leaves only initialKey at its default. The lambda gives a new PagingSource
        // each time paging restarts.
        return PagingLiveData.getLiveData(new Pager<>(
            new PagingConfig(20, 0, false, 0, 80, 0, 42, null),
            null,
            () -> new PixabayPagingSource(pixabayApi, category),
            2,
            null
        ));
    }

    /**
     * Same setup as photos. Config mask 42 = 2 + 8 + 32 leaves prefetchDistance, initialLoadSize
     * and jumpThreshold at their defaults.
     */
    public final LiveData<PagingData<VideoContent>> getVideoPages(String pixabayApi, String category) {
        return PagingLiveData.getLiveData(new Pager<>(
            new PagingConfig(20, 0, false, 0, 80, 0, 42, null),
            null,
            () -> new PixabayVideoPagingSource(pixabayApi, category),
            2,
            null
        ));
    }
}
