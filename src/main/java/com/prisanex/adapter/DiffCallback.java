package com.prisanex.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.prisanex.model.WallpaperModel;

import i.o0.d.r;

public final class DiffCallback extends DiffUtil.ItemCallback<WallpaperModel> {
    DiffCallback() {
    }
    @Override
    public boolean a(WallpaperModel oldItem, WallpaperModel newItem) {
        r.e(oldItem, "oldItem");
        r.e(newItem, "newItem");
        return oldItem.hashCode() == newItem.hashCode();
    }
    @Override
    public boolean b(WallpaperModel oldItem, WallpaperModel newItem) {
        r.e(oldItem, "oldItem");
        r.e(newItem, "newItem");
        // Only image URLs are compared; other fields are ignored.
        return r.a(oldItem.getImageUrl(), newItem.getImageUrl());
    }
}
