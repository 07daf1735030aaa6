package com.evnelia.room;

import androidx.lifecycle.LiveData;

import com.evnelia.model.RingtoneModel;

import kotlin.Unit;

import java.util.List;

public final class FavRepository {
    private final FavDao favDao;
    private final LiveData<List<RingtoneModel>> favorites;

    public FavRepository(FavDao favDao) {
        this.favDao = favDao;
        // The LiveData is obtained once and shared by every caller of getFavorites.
        favorites = favDao.getFavorites();
    }

    /**
     * The delete runs synchronously on the caller's thread. The continuation is ignored and Unit.INSTANCE
     * is always returned.
     */
    public final Object deleteFavorite(String url, Continuation<? super Unit> continuation) {
        favDao.deleteByUrl(url);
        return Unit.INSTANCE;
    }

    public final LiveData<List<RingtoneModel>> getFavorites() {
        return favorites;
    }

    public final Object insert(RingtoneModel ringtone, Continuation<? super Unit> continuation) {
        Object result = favDao.insert(ringtone, continuation);
        // Hand the suspension marker back to the caller unchanged
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Any result other than the marker is replaced with Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
