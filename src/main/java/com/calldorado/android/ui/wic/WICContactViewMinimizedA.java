package com.calldorado.android.ui.wic;

import android.content.Context;

import com.calldorado.android.ui.QuickActionView;

/**
 * The contact view layouts A and C show while their window is minimized: the expanded view's
 * content, in the 50 dp frame the layout gives it.
 */
public class WICContactViewMinimizedA extends WICContactViewExpandedA {

    public WICContactViewMinimizedA(Context context, String name, String number, String country, boolean isSpam,
                                    boolean isBusiness, QuickActionView.QuickActionListener quickActionListener) {
        // All arguments pass through unchanged, so the minimized view shows the same name, number
        // and spam or business flags.
        super(context, name, number, country, isSpam, isBusiness, quickActionListener);
    }
}
