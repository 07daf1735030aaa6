/*
 * Wraps FavDao for its callers and caches the LiveData from getAll once, at construction, so every
 * observer shares one query. add forwards to the suspending insert. delete runs the blocking DAO
 * delete at once on the calling thread and then returns Unit.
 */
package com.prisanex.room.classic;

import androidx.lifecycle.LiveData;

import com.prisanex.model.WallpaperModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FavRepository {
    private final LiveData<List<WallpaperModel>> allItems;
    private final FavDao dao;

    public FavRepository(FavDao favDao) {
        Intrinsics.checkNotNullParameter(favDao, "favDao");
        this.dao = favDao;
        this.allItems = favDao.getAll();
    }

    public final LiveData<List<WallpaperModel>> getAllItems() {
        return this.allItems;
    }

    public final Object add(WallpaperModel wallpaperModel, Continuation<? super Unit> continuation) {
        Object insert = this.dao.insert(wallpaperModel, continuation);
        // If the insert suspended, its suspension marker is passed up so the caller suspends too;
        // otherwise the insert has finished and Unit is returned.
        return insert == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insert : Unit.INSTANCE;
    }

    public final Object delete(String imageUrl, Continuation<? super Unit> continuation) {
        this.dao.deleteByImageUrl(imageUrl);
        return Unit.INSTANCE;
    }
}
