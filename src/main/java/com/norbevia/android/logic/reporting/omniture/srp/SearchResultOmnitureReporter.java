/*
 * Reports search results page actions to ReportingService under the "Event" key. Each one is a
 * fixed "srp:" text, in some cases followed by a space and one argument's string form. Because
 * every call shares that key, each report replaces the one before it in the values logged with
 * exceptions, while Timber still logs each report as it comes.
 */
package com.norbevia.android.logic.reporting.omniture.srp;

import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.sortfilter.change.model.SortFilterChange;

/**
 * Reports the results page's events (filters, sorting, cards, banners) to analytics.
 */
public class SearchResultOmnitureReporter {

    private final ReportingService reportingService;

    public SearchResultOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportRemovedDealCopy(String variant) {
        reportingService.report("Event", "srp: removed deal copy" + " " + variant);
    }

    public void reportPopularQuickFilters(String variant) {
        reportingService.report("Event", "srp: popular quick filters" + " " + variant);
    }

    /**
     * The position is appended as a decimal number, so 3 gives "srp: sponsored card clicked 3".
     */
    public void reportSponsoredCardClicked(int position) {
        reportingService.report("Event", "srp: sponsored card clicked" + " " + position);
    }

    public void reportSortOrderDisclaimerMenuInteraction() {
        reportingService.report("Event", "srp: sort order disclaimer menu");
    }

    public void reportTravelAdvisoryShown() {
        reportingService.report("Event", "srp: travel advisory shown");
    }

    /**
     * The boolean prints as "true" or "false" after the fixed text.
     */
    public void reportEmergencyLinkClicked(boolean linkText) {
        reportingService.report("Event", "srp: emergency link clicked" + " " + linkText);
    }

    /**
     * The change is appended by its string form, so the reported text depends entirely on how
     * SortFilterChange prints itself.
     */
    public void reportSortAndFilterChange(SortFilterChange change) {
        reportingService.report("Event", "srp: sort and filter change" + " " + change);
    }

    public void reportQuickFiltersSwiped() {
        reportingService.report("Event", "srp: quick filters swiped");
    }

    public void reportSqmIntlid() {
        reportingService.report("Event", "srp: sqm");
    }

    public void reportHeroImageAlgorithm(String algorithmName) {
        reportingService.report("Event", "srp: hero image algorithm" + " " + algorithmName);
    }

    public void reportSrp() {
        reportingService.report("Event", "srp: page");
    }

    public void reportMapFiltersOpened(ListingResult listingResult) {
        reportingService.report("Event", "srp map: filters opened");
    }

    /**
     * The origin text is appended after a space, and a null origin prints as "null".
     */
    public void reportFiltersOpened(String origin, ListingResult listingResult) {
        reportingService.report("Event", "srp: filters opened" + " " + origin);
    }

    /**
     * This is a boxed Boolean, so besides "true" and "false" a null value prints as "null".
     */
    public void reportEmergencyBannerDismissed(Boolean travelAdvisory) {
        reportingService.report("Event", "srp: emergency banner dismissed" + " " + travelAdvisory);
    }
}
