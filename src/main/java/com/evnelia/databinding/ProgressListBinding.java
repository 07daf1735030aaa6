package com.evnelia.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.ActionIds;

/**
 * Requires progressBar and recyclerView children under a RelativeLayout root.
 */
public final class ProgressListBinding implements c.y.a {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;

    private ProgressListBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static ProgressListBinding bind(View view) {
        // viewId is set before each lookup so the thrown message names the missing ID.
        int viewId = ActionIds.progressBar;
        ProgressBar progressBar = (ProgressBar) view.findViewById(viewId);
        if (progressBar != null) {
            viewId = ActionIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(viewId);
            if (recyclerView != null) {
                // The root cast happens only after both children are found.
                return new ProgressListBinding((RelativeLayout) view, progressBar, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override // c.y.a
    public RelativeLayout a() {
        return this.rootView;
    }
}
