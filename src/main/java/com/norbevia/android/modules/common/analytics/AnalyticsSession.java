package com.norbevia.android.modules.common.analytics;

/**
 * The old tree's analytics session: the span in which the user looks at one thing (on the tablet
 * reservation list, one reservation). It starts when the class loads; reset starts a new one.
 */
public final class AnalyticsSession {

    private static long startedAt = System.currentTimeMillis();

    private AnalyticsSession() {
    }

    public static void reset() {
        startedAt = System.currentTimeMillis();
    }
}
