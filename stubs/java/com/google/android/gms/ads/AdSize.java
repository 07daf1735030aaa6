/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this app calls.
 * No request ever fills, so every "show the ad, then continue" path of the app continues.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
