/*
 * Turns each search-form choice into one analytics event. Every method sends a single report under
 * the "Event" key through the ReportingService, with a fixed text naming the choice. Nothing is
 * stored between calls, so the methods may be called in any order and as often as the form needs.
 */
package com.norbevia.android.logic.omniture.tracker;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports how the search form's destination was given: typed, suggested, disambiguated, nearby,
 * a trip or a recommendation; and whether the form had recommended destinations to show.
 */
public class SearchTracker {

    private final ReportingService reportingService;

    public SearchTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackFreeTextSearch() {
        reportingService.report("Event", "search form: free text search");
    }

    public void trackDisambiguationSelected() {
        reportingService.report("Event", "search form: disambiguation selected");
    }

    public void trackAutosuggestSelected() {
        reportingService.report("Event", "search form: autosuggest selected");
    }

    public void trackNearbySelected() {
        reportingService.report("Event", "search form: nearby selected");
    }

    public void trackTripSelected() {
        reportingService.report("Event", "search form: trip selected");
    }

    public void trackRecommendationSelected() {
        reportingService.report("Event", "search form: recommendation selected");
    }

    public void setRecommendationsAvailable(boolean available) {
        // True reports "search form: recommendations available" and false reports "search form:
        // recommendations unavailable". The call reports every time, not only when the value
        // changes.
        reportingService.report("Event", "search form: recommendations " + (available ? "available" : "unavailable"));
    }
}
