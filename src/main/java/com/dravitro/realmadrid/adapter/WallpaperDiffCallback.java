package com.dravitro.realmadrid.adapter;

import com.dravitro.realmadrid.model.WallpaperModel;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperDiffCallback extends androidx.recyclerview.widget.h_2.f_2<WallpaperModel> {

    WallpaperDiffCallback() {
    }

    @Override
    public boolean a(WallpaperModel oldItem, WallpaperModel newItem) {
        // Relies only on WallpaperModel's hashCode.
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean b(WallpaperModel oldItem, WallpaperModel newItem) {
        // Two wallpapers match here when their image URLs are equal, regardless of other fields.
        return Intrinsics.areEqual(oldItem.getImageUrl(), newItem.getImageUrl());
    }

}
