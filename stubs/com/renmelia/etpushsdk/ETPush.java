package com.renmelia.etpushsdk;

import android.util.Log;

/**
 * Stand-in for the push SDK's entry point (Salesforce Marketing Cloud push), which is not served.
 * Only what the SDK's own helpers call: the log level, which stays at WARN as the SDK's default.
 */
public final class ETPush {

    private static int logLevel = Log.WARN;

    private ETPush() {
    }

    public static int getLogLevel() {
        return logLevel;
    }

}
