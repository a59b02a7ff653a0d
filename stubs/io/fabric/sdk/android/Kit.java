// Stand-in for Fabric's kit base class (io.fabric.sdk.android.Kit): no registry serves Fabric.
package io.fabric.sdk.android;

/**
 * Has no members here; Fabric's Kit declares abstract methods such as getIdentifier() and
 * getVersion().
 */
public abstract class Kit {
}
