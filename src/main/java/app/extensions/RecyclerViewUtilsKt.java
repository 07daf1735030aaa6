package app.extensions;

import androidx.recyclerview.widget.RecyclerView;

import i.o0.d.r;

public final class RecyclerViewUtilsKt {
    public static final void configureRecyclerView(RecyclerView recyclerView) {
        r.e(recyclerView, "<this>");
        // Each call creates and binds a new helper to the view.
        d.e.a.a.a helper = new d.e.a.a.a(17);
        helper.b(recyclerView);
    }
}
