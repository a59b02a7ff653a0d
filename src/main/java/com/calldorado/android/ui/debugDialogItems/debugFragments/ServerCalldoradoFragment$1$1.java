package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.content.Context;

import app.callerid.DebugViews;

/**
 * The first request of the server page's config sync (DebugViews.syncConfig), under the name
 * DebugViews gives it: the current config is sent to the debug-config server; once that is over, the
 * debug config is fetched (ServerCalldoradoFragment$3$1).
 */
public class ServerCalldoradoFragment$1$1 implements DebugViews.DebugConfigCallback {

    private final Context context;
    private final DebugViews.ConfigCallback callback;

    public ServerCalldoradoFragment$1$1(Context context, DebugViews.ConfigCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onPrepared() {
        // The sync's start is reported only here; the last request reports its end.
        callback.onRequestStarted();
    }

    @Override
    public void onFinished() {
        // The fetch starts only once the send is over, so the two requests never overlap. The same
        // page callback is handed on to hear the end.
        DebugViews.fetchDebugConfig(context, new ServerCalldoradoFragment$3$1(callback));
    }
}
