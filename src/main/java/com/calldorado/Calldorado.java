package com.calldorado;

import android.content.Context;

import java.util.ArrayList;

/**
 * The caller-ID SDK's facade. Written here only as far as the app's main screen needs to compile
 * (placeholder of the app developer, to be replaced by the SDK's own facade of [C6]).
 */
public class Calldorado {

    public static void startCalldorado(Context context, ArrayList<String> permissions, CalldoradoFullCallback callback) {
        throw new UnsupportedOperationException("the SDK's start comes with [C6]");
    }

    public interface CalldoradoFullCallback {
        void onInitDone(boolean success, String[] deniedPermissionsList, int[] errorCause);
    }
}
