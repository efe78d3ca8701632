/*
 * Sends one ReportingService.report call per selection, labelled with the menu item's id.
 */
package com.norbevia.android.analytics.navbar;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports which nav bar item the user selected.
 */
public class NavBarTracker {

    private final ReportingService reportingService;

    public NavBarTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * The id is appended as decimal text: id 42 reports "nav bar item 42".
     */
    public void trackNavItemSelected(int menuItemId) {
        reportingService.report("Event", "nav bar item " + menuItemId);
    }
}
