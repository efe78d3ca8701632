/*
 * Sends one "Event" report whose message ends in the text of the boolean passed in.
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports whether the home screen showed the notifications prompt.
 */
public class NotificationsOmnitureReporter {

    private final ReportingService reportingService;

    public NotificationsOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * true gives "notifications: true" and false gives "notifications: false", so a shown and a
     * hidden prompt share one method.
     */
    public void reportNotifications(boolean isShown) {
        reportingService.report("Event", "notifications: " + isShown);
    }
}
