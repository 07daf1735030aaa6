/*
 * Declares the favourites store for WallpaperModel rows: a suspending insert, a delete keyed by
 * image URL, and an observable list of every row.
 */
package com.prisanex.room.classic;

import androidx.lifecycle.LiveData;

import com.prisanex.model.WallpaperModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface FavDao {
    void deleteByImageUrl(String imageUrl);

    LiveData<List<WallpaperModel>> getAll();

    Object insert(WallpaperModel wallpaperModel, Continuation<? super Unit> continuation);
}
