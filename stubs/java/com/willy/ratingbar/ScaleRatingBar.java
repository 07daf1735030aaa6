/*
 * Stand-in for the SimpleRatingBar library's ScaleRatingBar (not served by the registry): a star rating
 * view, here the platform's RatingBar.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
