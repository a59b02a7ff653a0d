package com.calldorado.android.ui.views;

import android.content.Context;
import android.widget.RatingBar;

/**
 * The rating bar of the after-call header.
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context) {
        // This is a plain RatingBar with no style or attributes applied here.
        super(context);
    }
}
