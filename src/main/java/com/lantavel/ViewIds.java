/*
 * Collects the view and navigation ids that the keyboard's activity, settings screens and input
 * view look up, under one set of names. Every field copies one id, so two fields holding the same
 * id compare equal and can be used in place of each other.
 */
package com.lantavel;

/**
 * The view and navigation ids that the keyboard's screens and its input view look up.
 */
public final class ViewIds {
    /**
     * navHostFragment and fragmentContainer below hold the same id, so either name finds the same
     * container view.
     */
    public static final int navHostFragment = R.id.fragmentContainer;
    public static final int homeDestination = R.id.homeFragment;

    /**
     * Generic ids shared by several screens. A lookup finds whichever view carries that id in the
     * layout being searched, so the same name can mean a different view on each screen.
     */
    public static final int middleLayout = R.id.middleLayout;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int toolbar = R.id.toolbar;
    public static final int image = R.id.image;
    public static final int leftImage = R.id.leftImage;
    public static final int icon = R.id.icon;
    public static final int labelText = R.id.labelText;
    public static final int label = R.id.label;
    public static final int toggle = R.id.toggle;
    public static final int listTitle = R.id.listTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int headerLayout = R.id.headerLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int searchInput = R.id.searchInput;
    /**
     * SettingsScreenIds gives purpose names to row2, row4, row5, row6 and switch1 to switch3. row1
     * and row3 have no such name there.
     */
    public static final int row1 = R.id.row1;
    public static final int row2 = R.id.row2;
    public static final int row3 = R.id.row3;
    public static final int row4 = R.id.row4;
    public static final int row5 = R.id.row5;
    public static final int row6 = R.id.row6;
    public static final int seekBar = R.id.seekBar;
    public static final int switch1 = R.id.switch1;
    public static final int switch2 = R.id.switch2;
    public static final int switch3 = R.id.switch3;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;

    /**
     * Ids inside the input view: the key area, its bars and panels, and its buttons.
     */
    public static final int keyboardView = R.id.keyboardView;
    public static final int bottomBar = R.id.bottomBar;
    public static final int listPanel = R.id.listPanel;
    public static final int defaultPanel = R.id.defaultPanel;
    public static final int alternatePanel = R.id.alternatePanel;
    public static final int wordInput = R.id.wordInput;
    public static final int backToKeyboardButton = R.id.backToKeyboardButton;
    public static final int spaceButton = R.id.spaceButton;
    public static final int deleteButton = R.id.deleteButton;
    public static final int iconRecycler = R.id.iconRecycler;
    public static final int languageButton = R.id.languageButton;
    public static final int modeIcon = R.id.modeIcon;
    public static final int phraseRecycler = R.id.phraseRecycler;
    public static final int saveButton = R.id.saveButton;
    public static final int alternateToggle = R.id.alternateToggle;
    public static final int keyIconButton = R.id.keyIconButton;
    public static final int emojiButton = R.id.emojiButton;
    public static final int symbolButton = R.id.symbolButton;
    public static final int listButton = R.id.listButton;
    public static final int homeButton = R.id.homeButton;
    public static final int detailButton = R.id.detailButton;
    /**
     * Three background ids, each a separate view: a static image, a slideshow and an overlay.
     */
    public static final int staticBackground = R.id.staticBackground;
    public static final int backgroundSlideshow = R.id.backgroundSlideshow;
    public static final int backgroundOverlay = R.id.backgroundOverlay;
    public static final int emojiRecycler = R.id.emojiRecycler;
    /**
     * Nine tab ids, the same count as the rows in EmojiData's RANGES. getEmojiList counts tabs
     * from zero, so its valid indexes run from 0 to 8.
     */
    public static final int emojiTab1 = R.id.emojiTab1;
    public static final int emojiTab2 = R.id.emojiTab2;
    public static final int emojiTab3 = R.id.emojiTab3;
    public static final int emojiTab4 = R.id.emojiTab4;
    public static final int emojiTab5 = R.id.emojiTab5;
    public static final int emojiTab6 = R.id.emojiTab6;
    public static final int emojiTab7 = R.id.emojiTab7;
    public static final int emojiTab8 = R.id.emojiTab8;
    public static final int emojiTab9 = R.id.emojiTab9;
    public static final int overlayPanel = R.id.overlayPanel;
}
