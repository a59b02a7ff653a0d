/*
 * Bound service that hands out a RemoteApi binder whose getGreeting builds a string from an ID
 * kept in private shared preferences. onCreate records the package name in a static field and then
 * makes sure the ID exists, seeding it from that name on first run. The binder initialises the
 * preferences itself if they are still null.
 */
package com.calldorado.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import app.callerid.RemoteApi;
import app.callerid.Logger;

public class CalldoradoClientService extends Service {

    /**
     * Set in onCreate before initPreferences runs. If the ID were seeded before this is set,
     * string concatenation would store "yaw=null".
     */
    private static String packageName;
    private final static String TAG = CalldoradoClientService.class.getSimpleName();
    private SharedPreferences preferences;

    private final RemoteApi.Stub binder = new RemoteApi.Stub() {

        @Override
        public String getGreeting() throws RemoteException {
            if (preferences == null) {
                initPreferences();
            }
            return "Hellow from " + preferences.getString("CDO_ID", "DEFAULT");
        }
    };

    public CalldoradoClientService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageName = getPackageName();
        initPreferences();
    }

    private void initPreferences() {
        preferences = getSharedPreferences("CDO_TEST_PREFS", Context.MODE_PRIVATE);

        // The ID is written only when it is absent, so it keeps its first value across restarts.
        // commit writes it synchronously.
        if (!preferences.contains("CDO_ID")) {
            SharedPreferences.Editor editor =
                    getSharedPreferences("CDO_TEST_PREFS", Context.MODE_PRIVATE).edit();

            editor.putString("CDO_ID", "yaw=" + packageName);
            editor.commit();
            Logger.debug(TAG, "Adding CDO ID");
        }

        Logger.debug(TAG, "Calldorado service created from " + getPackageName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "Calldorado service onStartCommand from " + packageName);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }
}
