/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this app calls.
 * No request ever fills, so every "show the ad, then continue" path of the app continues.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
