/*
 * Sends "Event" reports about alternative availability and large party searches, with the page
 * named as a prefix such as "srp: " or "favorites: " in the message, so one kind of event can come
 * from several methods.
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports searches opened from the home screen to analytics.
 */
public class SearchOmnitureReporter {

    private final ReportingService reportingService;

    public SearchOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Carries no page prefix, unlike the favorites and results page variants below.
     */
    public void trackPdpWithAlternativeAvailability() {
        reportingService.report("Event", "pdp with alternative availability");
    }

    /**
     * The variant name follows the text after one space, so "B" gives "srp: large party search B".
     */
    public void reportLargePartySearch(String variantName) {
        reportingService.report("Event", "srp: large party search " + variantName);
    }

    public void reportPdpWithAlternativeAvailabilityFromFavorites() {
        reportingService.report("Event", "favorites: pdp with alternative availability");
    }

    public void reportPdpWithAlternativeAvailabilityFromSrp() {
        reportingService.report("Event", "srp: pdp with alternative availability");
    }

    public void reportSrpLoadWithAlternativeAvailability() {
        reportingService.report("Event", "srp: load with alternative availability");
    }
}
