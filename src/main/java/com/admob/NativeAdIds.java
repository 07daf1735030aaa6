/*
 * Plain int constants that mirror the generated view IDs one to one; a renamed view ID in the
 * layouts must be renamed here too.
 */
package com.admob;

import com.dravitro.realmadrid.R;

/**
 * The asset views of the native ad layouts.
 */
public final class NativeAdIds {
    public static final int media = R.id.ad_media;
    public static final int headline = R.id.ad_headline;
    public static final int body = R.id.ad_body;
    public static final int callToAction = R.id.ad_call_to_action;
    public static final int icon = R.id.ad_icon;
}
