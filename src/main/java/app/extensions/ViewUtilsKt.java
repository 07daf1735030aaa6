package app.extensions;

import android.view.View;

import i.o0.d.r;

public final class ViewUtilsKt {
    public static final void show(View view) {
        r.e(view, "<this>");
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }

    public static final void hide(View view) {
        r.e(view, "<this>");
        // 8 is View.GONE, so the view also takes no layout space.
        view.setVisibility(8);
    }
}
