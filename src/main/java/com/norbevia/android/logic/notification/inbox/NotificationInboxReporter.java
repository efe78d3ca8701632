/*
 * Sends two fixed reports through ReportingService: a page-name report when the inbox opens and an
 * event when a page is opened from it.
 */
package com.norbevia.android.logic.notification.inbox;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the notification inbox's opening and the pages opened from it.
 */
public class NotificationInboxReporter {

    /**
     * Set once by the constructor; every report goes through it.
     */
    private final ReportingService reportingService;

    public NotificationInboxReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportInboxOpened() {
        reportingService.report("PageName", "Notification inbox");
    }

    public void reportPageOpened() {
        reportingService.report("Event", "Notification inbox :: page opened");
    }
}
