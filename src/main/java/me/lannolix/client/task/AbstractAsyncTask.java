package me.lannolix.client.task;

import android.content.Context;
import android.os.AsyncTask;

import me.lannolix.client.utils.AppUtil;

/**
 * An AsyncTask of the app, which works with the application's context.
 */
public abstract class AbstractAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected Context getContext() {
        return AppUtil.getInstance().getContext();
    }
}
