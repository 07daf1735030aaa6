/*
 * Tells a list differ how to compare WallpaperModel items: two are the same item when their image
 * URLs are equal, and their contents match when their hash codes are equal.
 */
package com.prisanex.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.prisanex.model.WallpaperModel;

import kotlin.jvm.internal.Intrinsics;

public final class DiffCallback extends DiffUtil.ItemCallback<WallpaperModel> {
    DiffCallback() {
    }
    @Override
    public boolean areContentsTheSame(WallpaperModel oldItem, WallpaperModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.hashCode() == newItem.hashCode();
    }
    @Override
    public boolean areItemsTheSame(WallpaperModel oldItem, WallpaperModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual also treats two null URLs as equal.
        return Intrinsics.areEqual(oldItem.getImageUrl(), newItem.getImageUrl());
    }
}
