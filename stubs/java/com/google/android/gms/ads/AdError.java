/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this app calls.
 * No request ever fills, so every "show the ad, then continue" path of the app continues.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
