/*
 * Sends the page's view reports to the reporting service in a fixed order on each call of
 * trackPageView; the search model set beforehand is the only state kept between calls.
 */
package com.norbevia.android.features.pdp.main.tracking.analytics;

import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.search.model.SearchModel;

/**
 * The property details page's view reports: the property seen and the nights of the search it was
 * seen for.
 */
public class PdpTracker {

    private final ReportingService reportingService;
    /**
     * Null until setSearchModel is called; while null, the nights report is left out.
     */
    private SearchModel searchModel;

    public PdpTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public void trackPageView(PropertyDetailsResponse response) {
        reportingService.report("Page", "property details view");
        // The name is reported only when data, body and description are all present; a missing
        // level skips just this report.
        if (response.getData() != null && response.getData().getBody() != null
                && response.getData().getBody().getPropertyDescription() != null) {
            reportingService.report("Property", response.getData().getBody().getPropertyDescription().getName());
        }
        // Three nights are reported as "3".
        if (searchModel != null) {
            reportingService.report("Nights", String.valueOf(searchModel.getNights()));
        }
    }
}
