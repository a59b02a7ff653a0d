// Stand-in for the Tenjin attribution SDK (com.tenjin.android.TenjinSDK): no registry serves it.
// connect() only logs; no attribution server is called.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {

    private final String packageName;

    private TenjinSDK(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The API key goes unused here; the real SDK sends it with its requests.
     */
    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK(context.getPackageName());
    }

    public void connect() {
        Log.i("TenjinSDK", "connect " + packageName);
    }
}
