/*
 * Sends one fixed report, under the Event category, each time the app shows one of its own
 * notifications; it keeps only the reporting service it is given.
 */
package com.norbevia.android.logic.analytics.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the app's own (local) notifications.
 */
public class NotificationTracker {

    private final ReportingService reportingService;

    public NotificationTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackNotificationShown() {
        reportingService.report("Event", "Local notification :: Shown");
    }
}
