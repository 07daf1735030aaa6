package com.evnelia.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * The root view is itself the RecyclerView, so rootView and recyclerView hold the same object.
 */
public final class ListBinding implements c.y.a {
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private ListBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static ListBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView; a non-RecyclerView
        // root fails the cast.
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        return new ListBinding(recyclerView, recyclerView);
    }

    @Override // c.y.a
    public RecyclerView a() {
        return this.rootView;
    }
}
