/*
 * Sends the results page's filter events as "Event" reports prefixed "srp: ". Only
 * reportDeletedFilters() puts caller data in the message, namely the trigger type; the messages of
 * the other methods are fixed text. Quick filters are split into popular and default, applied and
 * deleted, with one method each.
 */
package com.norbevia.android.logic.omniture.reporter.srle;

import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.srp.request.SearchTrigger;

/**
 * Reports the results page's filter changes to analytics.
 */
public class SearchResultPageOmnitureReporter {

    /**
     * Stored by the constructor; all methods report through it.
     */
    private final ReportingService reportingService;

    /**
     * A null service is stored as is, and the first report call then throws NullPointerException.
     */
    public SearchResultPageOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportNoAnswerFromAlps() {
        reportingService.report("Event", "srp: no answer from alps");
    }

    public void reportAppliedFilters(FilterData appliedFilters, ListingResult listingResult) {
        reportingService.report("Event", "srp: applied filters");
    }

    public void reportDeletedFilters(FilterData deletedFilters, SearchTrigger.Type searchTriggerType, ListingResult listingResult, FilterData appliedFilters) {
        // The trigger type is appended by string conversion, so a null type gives "srp: deleted
        // filters null".
        reportingService.report("Event", "srp: deleted filters" + " " + searchTriggerType);
    }

    public void reportAppliedPopularQuickFilters(FilterData filters) {
        reportingService.report("Event", "srp: applied popular quick filters");
    }

    public void reportDeletedPopularQuickFilters(FilterData filters) {
        reportingService.report("Event", "srp: deleted popular quick filters");
    }

    public void reportAppliedDefaultQuickFilters(FilterData filters) {
        reportingService.report("Event", "srp: applied default quick filters");
    }

    public void reportDeletedDefaultQuickFilters(FilterData filters) {
        reportingService.report("Event", "srp: deleted default quick filters");
    }
}
