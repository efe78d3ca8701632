package com.norbevia.android.logic.analytics.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports where a deferred deep link (one that waited for the app's install) was found: Facebook,
 * Button, both or neither.
 */
public class DeepLinkHandler {

    private final ReportingService reportingService;

    public DeepLinkHandler(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportDeferredDeepLinks(boolean facebookHasLink, boolean useButtonHasLink) {
        reportingService.report("Event", "Deferred deep link :: Facebook " + (facebookHasLink ? "yes" : "no")
                + " :: Button " + (useButtonHasLink ? "yes" : "no"));
    }
}
