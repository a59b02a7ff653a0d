package me.lannolix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button (in the theme's font).
 */
public class TypefaceButton extends Button {

    /**
     * Only the two-argument constructor used when inflating from a layout is provided.
     */
    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
