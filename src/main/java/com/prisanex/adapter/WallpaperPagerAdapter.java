/*
 * Backs a ViewPager2 with a new WallpaperHomeFragment for every page and passes no position to it;
 * WallpaperSettings sets the page count.
 */
package com.prisanex.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prisanex.WallpaperSettings;
import com.prisanex.ui.classic.WallpaperHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperPagerAdapter extends FragmentStateAdapter {
    public WallpaperPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public int getItemCount() {
        // The page count follows WallpaperSettings.pageCount, which starts at 3.
        return WallpaperSettings.Instance.getPageCount();
    }
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this when a page is first needed or must be recreated, so a
        // fresh fragment is returned each time.
        return new WallpaperHomeFragment();
    }
}
