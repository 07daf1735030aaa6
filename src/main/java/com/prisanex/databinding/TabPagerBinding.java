/*
 * Binds a RelativeLayout-rooted layout to its SegmentTabLayout and ViewPager2 fields; bind finds
 * tab_layout and then pager by ID, and throws naming the first one not present.
 */
package com.prisanex.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;

import com.prisanex.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull SegmentTabLayout tabLayout,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left on the ID just tried.
    missingId: {
      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Both views were found; the root itself must be a RelativeLayout for this cast.
      return new TabPagerBinding((RelativeLayout) rootView, tabLayout, pager);
    }
    // Converts the integer ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
