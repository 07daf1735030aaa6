/*
 * Collects R.id values under short names so code refers to ViewIds fields; an ID removed from the
 * resources fails compilation here.
 */
package com.evnelia;

/**
 * The view IDs that the bindings look up, each the R value.
 */
public final class ViewIds {
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int cardImage = R.id.cardImage;
    public static final int cardTitle = R.id.cardTitle;
    public static final int cardView = R.id.cardView;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int favoriteIcon = R.id.favoriteIcon;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int gridImage = R.id.gridImage;
    public static final int gridTitle = R.id.gridTitle;
    public static final int guideline = R.id.guideline;
    public static final int nextButton = R.id.nextButton;
    public static final int playButton = R.id.playButton;
    public static final int previousButton = R.id.previousButton;
    /**
     * RingtoneFragmentListBinding.bind looks up this ID and then recyclerView, in that order; its
     * error names whichever was missing.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int shareButton = R.id.shareButton;
    public static final int tabLayout = R.id.tabLayout;
    public static final int thumbnail = R.id.thumbnail;
    public static final int toolbar = R.id.toolbar;
}
