/*
 * Wraps the main activity layout in typed view references. inflate builds the layout from
 * LayoutIds.activityMain and hands its root to bind. bind looks up the bottom, tab, fragment
 * container and toolbar children by id, in that order, and throws at the first one that is absent.
 * The root LinearLayout serves as both contentLayout and the getRoot result.
 */
package com.evnelia.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.evnelia.ViewIds;
import com.evnelia.LayoutIds;

public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final FragmentContainerView fragmentContainer;
    public final LinearLayout bottomLayout;
    public final LinearLayout tabLayout;
    public final Toolbar toolbar;
    private final LinearLayout rootView;

    private ActivityMainBinding(LinearLayout rootView, LinearLayout contentLayout, LinearLayout bottomLayout, LinearLayout tabLayout, FragmentContainerView fragmentContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.tabLayout = tabLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    public static ActivityMainBinding bind(View view) {
        // There is no lookup here, because contentLayout is the root view itself. A root that is
        // not a LinearLayout fails with ClassCastException before any child is searched.
        LinearLayout contentLayout = (LinearLayout) view;
        // viewId always holds the id last searched, so the exception below names the first missing
        // child.
        int viewId = ViewIds.bottomLayout;
        LinearLayout bottomLayout = (LinearLayout) view.findViewById(viewId);
        if (bottomLayout != null) {
            viewId = ViewIds.tabLayout;
            LinearLayout tabLayout = (LinearLayout) view.findViewById(viewId);
            if (tabLayout != null) {
                viewId = ViewIds.fragmentContainer;
                FragmentContainerView fragmentContainer = (FragmentContainerView) view.findViewById(viewId);
                if (fragmentContainer != null) {
                    viewId = ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar) view.findViewById(viewId);
                    if (toolbar != null) {
                        return new ActivityMainBinding((LinearLayout) view, contentLayout, bottomLayout, tabLayout, fragmentContainer, toolbar);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and bind needs that root. Attaching is done separately below.
        View view = layoutInflater.inflate(LayoutIds.activityMain, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
