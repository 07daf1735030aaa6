package com.dravitro.realmadrid.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.dravitro.realmadrid.model.GifSubContent;
import com.dravitro.realmadrid.repository.gif.GifRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GifViewModel extends ViewModel {

    /**
     * Each call makes a new GifRepository and a new LiveData; apiKey and subcategoryName must be
     * non-null. The pages are cached in viewModelScope. GIFs when isGif, stickers otherwise.
     */
    public final LiveData<PagingData<GifSubContent>> fetchGifs(String apiKey, String subcategoryName, boolean isGif) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(subcategoryName, "subcategoryName");
        return PagingLiveData.cachedIn(new GifRepository().getGifs(apiKey, subcategoryName, isGif), ViewModelKt.getViewModelScope(this));
    }
}
