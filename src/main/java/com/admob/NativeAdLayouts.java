/*
 * Two layout IDs as int constants; renaming either layout file means renaming it here too.
 */
package com.admob;

import com.dravitro.realmadrid.R;

/**
 * The two native ad layouts; each has a NativeAdView as its root.
 */
public final class NativeAdLayouts {
    public static final int compact = R.layout.native_ad_compact;
    public static final int full = R.layout.native_ad_full;
}
