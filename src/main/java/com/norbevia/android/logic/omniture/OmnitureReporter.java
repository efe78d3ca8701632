/*
 * Forwards an action under the "Action" category, with a message made of the action name, a space
 * and the map's string form.
 */
package com.norbevia.android.logic.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

import java.util.Map;

/**
 * Reports a named action with its context values to analytics.
 */
public class OmnitureReporter {

    private final ReportingService reportingService;

    public OmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * A null map is written as "null", so action "tap" with no map gives "tap null".
     */
    public void reportAction(String action, Map<String, String> contextData) {
        reportingService.report("Action", action + " " + contextData);
    }
}
