/*
 * Wraps PixabayFavDao for its callers and fetches the observable list once, at construction, so
 * every observer shares one LiveData and one query. add forwards to the suspending insert. delete
 * calls the blocking DAO delete directly on the calling thread, then returns Unit.
 */
package com.prisanex.room.pixabay;

import androidx.lifecycle.LiveData;

import com.prisanex.model.PixabayContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PixabayFavRepository {
    private final LiveData<List<PixabayContent>> allItems;
    private final PixabayFavDao dao;

    public PixabayFavRepository(PixabayFavDao pixabayFavDao) {
        Intrinsics.checkNotNullParameter(pixabayFavDao, "pixabayFavDao");
        this.dao = pixabayFavDao;
        this.allItems = pixabayFavDao.getAll();
    }

    public final LiveData<List<PixabayContent>> getAllItems() {
        return this.allItems;
    }

    public final Object add(PixabayContent pixabayContent, Continuation<? super Unit> continuation) {
        Object insert = this.dao.insert(pixabayContent, continuation);
        // When the insert suspends, its suspension marker is returned so the caller suspends as
        // well; otherwise the insert has completed and Unit is returned.
        return insert == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insert : Unit.INSTANCE;
    }

    public final Object delete(String largeUrl, Continuation<? super Unit> continuation) {
        this.dao.deleteByLargeUrl(largeUrl);
        return Unit.INSTANCE;
    }
}
