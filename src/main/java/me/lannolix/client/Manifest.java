/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package me.lannolix.client;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="me.hrdev.realcaller.permission.C2D_MESSAGE";
    }
}
