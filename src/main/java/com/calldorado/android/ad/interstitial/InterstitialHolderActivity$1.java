package com.calldorado.android.ad.interstitial;

import android.app.Activity;

import app.callerid.Callback;

/**
 * What the screen that holds an interstitial gives the interstitial (AdHandler.setInterface):
 * when the user closes the interstitial, that screen closes too. The ad classes import it by this
 * name.
 */
public class InterstitialHolderActivity$1 implements Callback {

    /**
     * The screen to close when the interstitial closes.
     */
    private final Activity holder;

    public InterstitialHolderActivity$1(Activity holder) {
        this.holder = holder;
    }

    /** The interstitial was closed. */
    public void onClosed() {
        // Both entry points do the same thing: they finish the holder.
        execute();
    }

    @Override
    public void execute() {
        // Finishes the holder screen, whichever of the two calls arrives.
        holder.finish();
    }
}
