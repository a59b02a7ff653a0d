package com.calldorado.android.ui.views.checkbox;

import android.content.Context;
import android.widget.Switch;

/**
 * The material-style on/off control of the SDK's settings rows and dialogs.
 */
public class CheckBoxMaterial extends Switch {

    public CheckBoxMaterial(Context context) {
        super(context);
    }
}
