// Stand-in for the Button SDK's entry point (com.rallelio.sdk), which can't be had here.
// The SDK is never set up in this build (Button's servers can't be reached), so there is no
// Button instance and no remote logger: getButton answers null.
package com.rallelio.sdk;

import com.rallelio.sdk.internal.util.RemoteLogger;

public final class Button {

    private static Button button;

    private RemoteLogger remoteLogger;

    private Button() {
    }

    /** The SDK's one instance, or null while it is not set up. */
    public static synchronized Button getButton() {
        return button;
    }

    /** The logger that reports the SDK's own errors, or null when there is none. */
    public RemoteLogger getRemoteLogger() {
        return remoteLogger;
    }
}
