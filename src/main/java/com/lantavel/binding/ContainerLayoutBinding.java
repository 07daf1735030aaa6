/*
 * Gives typed access to a LinearLayout root that hosts a Toolbar, a FragmentContainerView and
 * nested LinearLayouts. The one-argument inflate forwards to the three-argument form, which builds
 * the tree from LayoutIds.containerLayout and passes its root to bind. bind checks four child IDs
 * in a fixed order and throws a NullPointerException naming the first missing one.
 */
package com.lantavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lantavel.ViewIds;
import com.lantavel.LayoutIds;

public final class ContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLayout;

  private ContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LinearLayout middleLayout, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentContainer = fragmentContainer;
    this.middleLayout = middleLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the root comes back unparented and the addView
    // branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.containerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    // topLayout is the root itself, not a looked-up child, so topLayout and getRoot() are the same
    // object. A root of another type fails here, before any lookup.
    LinearLayout topLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookup order decides the reported ID: with both middleLayout and toolbar absent, the
      // message names ViewIds.middleLayout.
      id = ViewIds.middleLayout;
      LinearLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the field order, not the lookup order.
      return new ContainerLayoutBinding((LinearLayout) rootView, bottomLayout, fragmentContainer,
          middleLayout, toolbar, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
