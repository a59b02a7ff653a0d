package com.calldorado.android.ui.debugDialogItems.debugFragments;

import app.callerid.DebugViews;

/**
 * The last request of the server page's config sync (DebugViews.syncConfig), under the name
 * DebugViews gives it: the debug config is fetched and applied, then the page hears that the sync is
 * over.
 */
public class ServerCalldoradoFragment$3$1 implements DebugViews.DebugConfigCallback {

    private final DebugViews.ConfigCallback callback;

    public ServerCalldoradoFragment$3$1(DebugViews.ConfigCallback callback) {
        this.callback = callback;
    }

    /**
     * The start was already reported by the first request, so nothing is reported here.
     */
    @Override
    public void onPrepared() {
    }

    @Override
    public void onFinished() {
        // This is the only point where the page hears that the sync is over.
        callback.onRequestFinished();
    }
}
