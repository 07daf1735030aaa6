package com.evnelia.room;

import androidx.lifecycle.LiveData;

import com.evnelia.model.RingtoneModel;

import i.g0;

import java.util.List;

public interface FavDao {
    LiveData<List<RingtoneModel>> getFavorites();

    /**
     * Returns either a result or the marker that FavRepository.insert passes back unchanged.
     */
    Object insert(RingtoneModel ringtone, i.l0.d_2<? super g0> continuation);

    void deleteByUrl(String url);
}
