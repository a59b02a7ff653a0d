// Stand-in for Firebase JobDispatcher's lifetimes (com.firebase.jobdispatcher.Lifetime).
package com.firebase.jobdispatcher;

public final class Lifetime {

    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
