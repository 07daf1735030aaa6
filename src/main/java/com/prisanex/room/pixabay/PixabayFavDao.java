/*
 * Declares the favourites store for PixabayContent rows: a suspending insert, a delete keyed by
 * the large image URL, and an observable list of every row.
 */
package com.prisanex.room.pixabay;

import androidx.lifecycle.LiveData;

import com.prisanex.model.PixabayContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface PixabayFavDao {
    void deleteByLargeUrl(String largeUrl);

    LiveData<List<PixabayContent>> getAll();

    Object insert(PixabayContent pixabayContent, Continuation<? super Unit> continuation);
}
