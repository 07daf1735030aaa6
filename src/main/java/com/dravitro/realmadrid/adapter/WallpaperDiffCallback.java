/*
 * Tells the wallpaper differ that two entries are the same row when their image URLs are equal. A
 * row's content counts as unchanged when the hash codes of the two objects match, and then the row
 * is not rebound.
 */
package com.dravitro.realmadrid.adapter;

import com.dravitro.realmadrid.model.WallpaperModel;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<WallpaperModel> {

    WallpaperDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(WallpaperModel oldItem, WallpaperModel newItem) {
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean areItemsTheSame(WallpaperModel oldItem, WallpaperModel newItem) {
        return Intrinsics.areEqual(oldItem.getImageUrl(), newItem.getImageUrl());
    }

}
