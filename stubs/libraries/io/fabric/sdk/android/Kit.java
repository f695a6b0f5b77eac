/*
 * Stand-in for Fabric's Kit, the base of the crash-reporting kits. Fabric is a remote service that
 * is shut down and not served by any reachable registry; this only lets the app's code run.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
