/*
 * Exposes paged Pixabay photo and video results as LiveData. Each is built from a new
 * WallpaperRepository for the given API key and category and cached in the view model's scope.
 * cachedIn keeps loaded pages for as long as the view model lives. Each call creates a new stream
 * with its own cache, so calling again does not reuse pages already loaded.
 */
package com.prisanex.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.prisanex.data.WallpaperRepository;
import com.prisanex.model.PixabayContent;
import com.prisanex.model.VideoContent;

import kotlin.jvm.internal.Intrinsics;

public final class ContentViewModel extends ViewModel {
    public final LiveData<PagingData<PixabayContent>> getPixabayContent(String apiKey, String category) {
        // A null key or category throws here, before any repository or request is created.
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(category, "category");
        return PagingLiveData.cachedIn(new WallpaperRepository().getPhotoPages(apiKey, category), ViewModelKt.getViewModelScope(this));
    }

    public final LiveData<PagingData<VideoContent>> getVideoContent(String apiKey, String category) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(category, "category");
        // cachedIn in the view model scope means the cached stream is cancelled when the view
        // model is cleared.
        return PagingLiveData.cachedIn(new WallpaperRepository().getVideoPages(apiKey, category), ViewModelKt.getViewModelScope(this));
    }
}
