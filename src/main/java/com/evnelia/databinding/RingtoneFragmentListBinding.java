/*
 * Binds the ringtone list layout by finding a ProgressBar and a RecyclerView under the root and
 * keeping them with the RelativeLayout root; any missing view ends bind with an exception.
 */
package com.evnelia.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.ViewIds;

/**
 * Requires progressBar and recyclerView children under a RelativeLayout root.
 */
public final class RingtoneFragmentListBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;

    private RingtoneFragmentListBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static RingtoneFragmentListBinding bind(View view) {
        // viewId is set before each lookup so the thrown message names the missing ID.
        int viewId = ViewIds.progressBar;
        // findViewById searches the whole subtree, so the views may sit at any depth; a view of
        // another type with this ID fails the cast.
        ProgressBar progressBar = (ProgressBar) view.findViewById(viewId);
        if (progressBar != null) {
            viewId = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(viewId);
            if (recyclerView != null) {
                // The root cast happens only after both children are found.
                return new RingtoneFragmentListBinding((RelativeLayout) view, progressBar, recyclerView);
            }
        }
        // Reached when either lookup is null: with progressBar present but recyclerView absent,
        // viewId already holds ViewIds.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
