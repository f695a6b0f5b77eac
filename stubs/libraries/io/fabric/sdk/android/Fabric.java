/*
 * Stand-in for Fabric's entry point. The crash-reporting service is remote and shut down; this
 * stand-in starts no kit and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Builds a new Fabric on each call, while the real Fabric.with returns one shared instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
