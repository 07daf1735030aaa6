package com.evnelia.room;

import androidx.lifecycle.LiveData;

import com.evnelia.model.RingtoneModel;

import i.g0;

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
     * The delete runs synchronously on the caller's thread. The continuation is ignored and g0.a
     * is always returned.
     */
    public final Object deleteFavorite(String url, i.l0.d_2<? super g0> continuation) {
        favDao.deleteByUrl(url);
        return g0.a;
    }

    public final LiveData<List<RingtoneModel>> getFavorites() {
        return favorites;
    }

    public final Object insert(RingtoneModel ringtone, i.l0.d_2<? super g0> continuation) {
        Object result = favDao.insert(ringtone, continuation);
        // Hand the suspension marker back to the caller unchanged
        if (result == i.l0.i.b_2.c()) {
            return result;
        }
        // Any result other than the marker is replaced with g0.a.
        return g0.a;
    }
}
