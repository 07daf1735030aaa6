package com.dravitro.realmadrid.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import c.s.r0;
import c.s.u0;

import com.dravitro.realmadrid.model.GifSubContent;
import com.dravitro.realmadrid.repository.gif.GifRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GifViewModel extends ViewModel {

    /**
     * Each call makes a new GifRepository and a new LiveData; apiKey and subcategoryName must be
     * non-null. viewModelScope is passed to u0.a.
     */
    public final LiveData<r0<GifSubContent>> fetchGifs(String apiKey, String subcategoryName, boolean loadFirstPage) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(subcategoryName, "subcategoryName");
        return u0.a(new GifRepository().getGifs(apiKey, subcategoryName, loadFirstPage), ViewModelKt.getViewModelScope(this));
    }
}
