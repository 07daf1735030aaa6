/*
 * Binds a layout whose only view is a RecyclerView: bind checks for null, casts the root, and
 * stores it twice.
 */
package com.evnelia.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * The root view is itself the RecyclerView, so rootView and recyclerView hold the same object.
 */
public final class RingtoneFragmentHomeBinding implements ViewBinding {
    /**
     * Exposed for adapter setup; getRoot returns this same instance.
     */
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private RingtoneFragmentHomeBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RingtoneFragmentHomeBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView; a non-RecyclerView
        // root fails the cast.
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        return new RingtoneFragmentHomeBinding(recyclerView, recyclerView);
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
