/*
 * Wraps the card item layout in typed view references. inflate builds the layout from
 * LayoutIds.cardItem, optionally adds it to a parent and passes the new root to bind. bind looks
 * up the card, image and title children by id, in that order. It keeps the last searched id in
 * viewId, so a missing child raises an exception that names it.
 */
package com.evnelia.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelia.ViewIds;
import com.evnelia.LayoutIds;

public final class CardItemBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView imageView;
    private final ConstraintLayout rootView;
    public final TextView titleView;

    private CardItemBinding(ConstraintLayout rootView, CardView cardView, ImageView imageView, TextView titleView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public static CardItemBinding bind(View view) {
        int viewId = ViewIds.cardView;
        CardView cardView = (CardView) view.findViewById(viewId);
        if (cardView != null) {
            viewId = ViewIds.cardImage;
            ImageView imageView = (ImageView) view.findViewById(viewId);
            if (imageView != null) {
                viewId = ViewIds.cardTitle;
                TextView titleView = (TextView) view.findViewById(viewId);
                if (titleView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException
                    // after all three lookups have succeeded.
                    return new CardItemBinding((ConstraintLayout) view, cardView, imageView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static CardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached, so bind receives the item root and not the parent.
        // Adding it afterwards needs a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.cardItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
