package com.calldorado.android.ui.wic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Decoding no stream gives no bitmap, as on a phone (a contact without a photo); Robolectric's
 * shadow throws instead. Registered in robolectric.properties.
 */
@Implements(BitmapFactory.class)
public class ShadowNullStreamBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is) {
        // A null stream gives a null bitmap. Any other stream is decoded by Robolectric's shadow
        // as before.
        return is == null ? null : ShadowBitmapFactory.decodeStream(is);
    }
}
