/*
 * Wraps the player controls layout in typed view references. Only bind is offered, so the caller
 * must supply an already inflated root. bind looks up seven children by id in a fixed order:
 * previous, play, next, share, favorite, guideline, progress bar. Each one must be present, and
 * the root is cast to ConstraintLayout.
 */
package com.evnelia.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evnelia.ViewIds;

public final class PlayerBinding implements ViewBinding {
    /**
     * The guideline is a required lookup like the buttons, so a layout without it fails to bind.
     */
    public final Guideline guideline;
    public final ImageView nextButton;
    public final ImageView playButton;
    public final ProgressBar progressBar;
    public final ImageView favoriteButton;
    public final ImageView previousButton;
    public final ImageView shareButton;
    private final ConstraintLayout rootView;

    private PlayerBinding(ConstraintLayout rootView, ImageView previousButton, ImageView playButton, ImageView nextButton, ImageView shareButton, ImageView favoriteButton, Guideline guideline, ProgressBar progressBar) {
        this.rootView = rootView;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.guideline = guideline;
        this.progressBar = progressBar;
    }

    /**
     * Each nested check runs only if the previous lookup succeeded. viewId is updated before every
     * search, so it always names the view being sought.
     */
    public static PlayerBinding bind(View view) {
        int viewId = ViewIds.previousButton;
        ImageView previousButton = (ImageView) view.findViewById(viewId);
        if (previousButton != null) {
            viewId = ViewIds.playButton;
            ImageView playButton = (ImageView) view.findViewById(viewId);
            if (playButton != null) {
                viewId = ViewIds.nextButton;
                ImageView nextButton = (ImageView) view.findViewById(viewId);
                if (nextButton != null) {
                    viewId = ViewIds.shareButton;
                    ImageView shareButton = (ImageView) view.findViewById(viewId);
                    if (shareButton != null) {
                        viewId = ViewIds.favoriteButton;
                        ImageView favoriteButton = (ImageView) view.findViewById(viewId);
                        if (favoriteButton != null) {
                            viewId = ViewIds.guideline;
                            Guideline guideline = (Guideline) view.findViewById(viewId);
                            if (guideline != null) {
                                viewId = ViewIds.progressBar;
                                ProgressBar progressBar = (ProgressBar) view.findViewById(viewId);
                                if (progressBar != null) {
                                    // Reached only when all seven lookups succeed. A root that is
                                    // not a ConstraintLayout throws ClassCastException here.
                                    return new PlayerBinding((ConstraintLayout) view, previousButton, playButton, nextButton, shareButton, favoriteButton, guideline, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, and later views are not searched. A layout missing
        // several children therefore reports only the earliest one in the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
