// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow): no registry serves it. A small working subset over
// Android SQLite, without DBFlow's annotation processor: models are read by reflection (see ModelTable).
// FlowManager opens the one database all models live in; each model's table is created on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FlowManager {

    private static SQLiteOpenHelper helper;

    public static synchronized void init(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "dbflow.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return helper.getWritableDatabase();
    }
}
