/*
 * Gives typed access to a RelativeLayout screen containing header and footer LinearLayouts, a
 * ProgressBar and a RecyclerView. Only bind is offered, so callers supply an already-inflated
 * root. bind looks up the four children in order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.lantavel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantavel.ViewIds;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout headerLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is header, footer, progress bar, recycler view, so an absent header is reported
      // even if later views are also missing.
      id = ViewIds.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor takes footer before header, matching the field order rather than the
      // lookup order, and the root must be a RelativeLayout.
      return new ListBinding((RelativeLayout) rootView, footerLayout, headerLayout, progressBar,
          recyclerView);
    }
    // id holds whichever ID failed, for example ViewIds.recyclerView when only the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
