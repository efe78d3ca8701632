/*
 * Reports whether search results showed property owner information, with a flag appended, through
 * ReportingService under the "Event" key.
 */
package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the property owner (private host) information to analytics.
 */
public class PropertyOwnerOmnitureReporter {

    private final ReportingService reportingService;

    public PropertyOwnerOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * The flag prints as "true" or "false", so true gives "srp: property owner information true".
     */
    public void reportPropertyOwnerInformation(boolean isVariant) {
        reportingService.report("Event", "srp: property owner information" + " " + isVariant);
    }

    public void reportIntlidWithPropertyOwnerInformation() {
        reportingService.report("Event", "srp: pdp with property owner information");
    }
}
