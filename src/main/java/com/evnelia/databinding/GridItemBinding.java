/*
 * Wraps the grid item layout in typed view references. inflate builds the layout from
 * LayoutIds.gridItem, optionally adds it to a parent and passes the new root to bind. bind
 * searches four children by id (image, thumbnail, favorite icon, title) and throws with the
 * resource name of the first one that is absent. The root is cast to RelativeLayout.
 */
package com.evnelia.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnelia.ViewIds;
import com.evnelia.LayoutIds;

public final class GridItemBinding implements ViewBinding {
    public final ImageView favoriteIcon;
    /**
     * Found through the gridImage id; titleView likewise comes from gridTitle.
     */
    public final ImageView imageView;
    private final RelativeLayout rootView;
    public final ImageView thumbnail;
    public final TextView titleView;

    private GridItemBinding(RelativeLayout rootView, ImageView imageView, ImageView thumbnail, ImageView favoriteIcon, TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.favoriteIcon = favoriteIcon;
        this.titleView = titleView;
    }

    public static GridItemBinding bind(View view) {
        int viewId = ViewIds.gridImage;
        ImageView imageView = (ImageView) view.findViewById(viewId);
        if (imageView != null) {
            viewId = ViewIds.thumbnail;
            ImageView thumbnail = (ImageView) view.findViewById(viewId);
            if (thumbnail != null) {
                viewId = ViewIds.favoriteIcon;
                ImageView favoriteIcon = (ImageView) view.findViewById(viewId);
                if (favoriteIcon != null) {
                    viewId = ViewIds.gridTitle;
                    TextView titleView = (TextView) view.findViewById(viewId);
                    if (titleView != null) {
                        return new GridItemBinding((RelativeLayout) view, imageView, thumbnail, favoriteIcon, titleView);
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that returned null. The message therefore names
        // only the first missing child, not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static GridItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.gridItem, viewGroup, false);
        // The view is added to the parent only after an unattached inflate, so bind still receives
        // the item root. This path needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
