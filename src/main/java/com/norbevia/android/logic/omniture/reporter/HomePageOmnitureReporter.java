/*
 * Turns each home screen event into a report under the "Event" category through ReportingService,
 * one method per event, each with a fixed lowercase message. Only reportCalendarDateSelected()
 * adds caller data, by appending its label. The methods share no state besides the service and
 * need no call order. The events cover visibility, clicks and dismissals of the reservation,
 * rewards, need-a-hotel, recent and travel guide modules, plus page setup and sign-in.
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the home screen's page, module and reservation events to analytics.
 */
public class HomePageOmnitureReporter {

    /**
     * Given once in the constructor and never replaced; each method makes exactly one report call
     * on it.
     */
    private final ReportingService reportingService;

    /**
     * The service is stored as given with no check, so a null service fails at the first report
     * with a NullPointerException.
     */
    public HomePageOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * The label is appended after "calendar date selected: ", so "checkin" reports "calendar date
     * selected: checkin"; a null label becomes "null".
     */
    public void reportCalendarDateSelected(String omnitureLabel) {
        reportingService.report("Event", "calendar date selected: " + omnitureLabel);
    }

    public void reportCompletedReservationsClicked() {
        reportingService.report("Event", "completed reservations clicked");
    }

    /**
     * Visibility and click events of one module are separate calls, so a caller that sends both
     * for one module makes two reports.
     */
    public void reportCompletedReservationsModuleVisible() {
        reportingService.report("Event", "completed reservations module visible");
    }

    public void reportCurrentReservationCallHotel() {
        reportingService.report("Event", "current reservation call hotel");
    }

    public void reportCurrentReservationClicked() {
        reportingService.report("Event", "current reservation clicked");
    }

    public void reportCurrentReservationModuleVisible() {
        reportingService.report("Event", "current reservation module visible");
    }

    /**
     * Each discard method from here to reportDiscardUpcomingReservationsModule() names its module
     * in the message, so the message alone tells which module was discarded.
     */
    public void reportDiscardCompletedReservationsModule() {
        reportingService.report("Event", "discard completed reservations module");
    }

    public void reportDiscardCurrentReservationModule() {
        reportingService.report("Event", "discard current reservation module");
    }

    public void reportDiscardHcomRewardsModule() {
        reportingService.report("Event", "discard hcom rewards module");
    }

    public void reportDiscardNeedAHotelModule() {
        reportingService.report("Event", "discard need a hotel module");
    }

    public void reportDiscardRecentHotelsModule() {
        reportingService.report("Event", "discard recent hotels module");
    }

    public void reportDiscardRecentSearchesModule() {
        reportingService.report("Event", "discard recent searches module");
    }

    public void reportDiscardSlimReservationModule() {
        reportingService.report("Event", "discard slim reservation module");
    }

    public void reportDiscardUpcomingReservationsModule() {
        reportingService.report("Event", "discard upcoming reservations module");
    }

    public void reportGetDirections() {
        reportingService.report("Event", "get directions");
    }

    public void reportHcomRewardsModuleClicked() {
        reportingService.report("Event", "hcom rewards module clicked");
    }

    public void reportHcomRewardsModuleVisible() {
        reportingService.report("Event", "hcom rewards module visible");
    }

    /**
     * Reports the bare message "modules", with no count or list of which modules are shown.
     */
    public void reportModules() {
        reportingService.report("Event", "modules");
    }

    public void reportNeedAHotelModuleClicked() {
        reportingService.report("Event", "need a hotel module clicked");
    }

    public void reportNeedAHotelModuleVisible() {
        reportingService.report("Event", "need a hotel module visible");
    }

    public void reportPageInitialization() {
        reportingService.report("Event", "page initialization");
    }

    public void reportRecentHotelsVisible() {
        reportingService.report("Event", "recent hotels visible");
    }

    public void reportRecentSearchesModuleClicked() {
        reportingService.report("Event", "recent searches module clicked");
    }

    public void reportRecentSearchesModuleVisible() {
        reportingService.report("Event", "recent searches module visible");
    }

    /**
     * Reports "reset local store" only; the store itself is not touched here.
     */
    public void reportResetLocalStore() {
        reportingService.report("Event", "reset local store");
    }

    public void reportShowTaxiCard() {
        reportingService.report("Event", "show taxi card");
    }

    public void reportSlimReservationModuleClicked() {
        reportingService.report("Event", "slim reservation module clicked");
    }

    public void reportSlimReservationModuleVisible() {
        reportingService.report("Event", "slim reservation module visible");
    }

    public void reportTravelGuideCardClick() {
        reportingService.report("Event", "travel guide card click");
    }

    public void reportTravelGuideModule() {
        reportingService.report("Event", "travel guide module");
    }

    public void reportUpcomingReservationsClicked() {
        reportingService.report("Event", "upcoming reservations clicked");
    }

    /**
     * Named track rather than report, but it sends the same kind of "Event" report as its
     * neighbours.
     */
    public void trackSignInTapped() {
        reportingService.report("Event", "sign in tapped");
    }

    /**
     * Pairs with reportUpcomingReservationsClicked(); the two differ only in the message suffix.
     */
    public void reportUpcomingReservationsModuleVisible() {
        reportingService.report("Event", "upcoming reservations module visible");
    }
}
