package com.calldorado.android.ui.wic;

import android.content.Context;

/**
 * The caller window of any layout type other than "a", "b" or "c" (and the opt-in screen's
 * preview, which has no controller): layout A's window.
 */
public class WICLayout extends WICLayoutA {

    public WICLayout(Context context, boolean isIncoming, boolean autoRecordEnabled, WICController wcInstance) {
        super(context, isIncoming, autoRecordEnabled, wcInstance);
    }
}
