package com.calldorado.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

/** The tests' look through a screen's views, for the one a user would tap or read. */
public final class ViewTree {

    private ViewTree() {
    }

    /** The first view of the tree, depth first, that is wanted; null if there is none. */
    public static View find(View view, Predicate<View> wanted) {
        // The root is tested before its children, so a wanted ViewGroup is returned ahead of
        // anything inside it.
        if (wanted.test(view)) {
            return view;
        }
        // A plain View has no children, so the loop ends at once and an unwanted leaf gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A text view that shows this text. */
    public static Predicate<View> showing(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }
}
