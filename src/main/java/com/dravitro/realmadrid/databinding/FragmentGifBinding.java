/*
 * Typed access to the fragment_gif layout, whose only view is a RecyclerView: inflate builds the
 * layout and bind wraps its root without any lookup.
 */
package com.dravitro.realmadrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The views of fragment_gif: the grid is its root.
 */
public final class FragmentGifBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGifBinding(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recyclerView;
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, since inflating attached would return the parent, not
    // the new root that bind needs; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here.
    return new FragmentGifBinding((RecyclerView) rootView);
  }
}
