/*
 * Stand-in for the Crashlytics crash-reporting kit, a remote service that is shut down and not
 * served by any reachable registry. It only lets the app's code run.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Has no members, so the real kit's static calls such as Crashlytics.logException are absent.
 */
public class Crashlytics extends Kit {
}
