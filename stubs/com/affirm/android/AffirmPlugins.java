// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android;

/** The SDK's state once Affirm.initialize has run. */
public final class AffirmPlugins {

    private static AffirmPlugins instance;

    private AffirmPlugins() {
    }

    static synchronized void initialize() {
        instance = new AffirmPlugins();
    }

    /** The initialized SDK's state, or null while the SDK is not initialized. */
    public static synchronized AffirmPlugins get() {
        return instance;
    }
}
