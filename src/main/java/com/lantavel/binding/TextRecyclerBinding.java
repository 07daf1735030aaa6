/*
 * Gives typed access to a LinearLayout holding a title TextView and a RecyclerView. inflate builds
 * the tree from LayoutIds.textRecycler and passes its root to bind. bind finds titleText under
 * ViewIds.listTitle and itemList under ViewIds.recyclerView, throwing a NullPointerException that
 * names the first one missing.
 */
package com.lantavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantavel.ViewIds;
import com.lantavel.LayoutIds;

public final class TextRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  private TextRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.textRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field titleText is bound from ViewIds.listTitle, so the layout's title view must carry
      // that ID.
      id = ViewIds.listTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // itemList uses the shared ViewIds.recyclerView ID, the same one ListBinding looks up.
      id = ViewIds.recyclerView;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      // The constructor order is list, then title, and the root must be a LinearLayout.
      return new TextRecyclerBinding((LinearLayout) rootView, itemList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
