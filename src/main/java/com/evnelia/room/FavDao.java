package com.evnelia.room;

import androidx.lifecycle.LiveData;

import com.evnelia.model.RingtoneModel;

import kotlin.Unit;

import java.util.List;

public interface FavDao {
    LiveData<List<RingtoneModel>> getFavorites();

    /**
     * Returns either a result or the marker that FavRepository.insert passes back unchanged.
     */
    Object insert(RingtoneModel ringtone, Continuation<? super Unit> continuation);

    void deleteByUrl(String url);
}
