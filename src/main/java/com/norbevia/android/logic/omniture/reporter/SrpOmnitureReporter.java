/*
 * Sends each results page map or card action as one "Event" report. Map actions use the "srp map:
 * " prefix and card clicks use "srp: "; where a method takes values, they follow the text, each
 * after one space. No state is held besides the service.
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports what is done on the results page's map and its cards to analytics.
 */
public class SrpOmnitureReporter {

    private final ReportingService reportingService;

    public SrpOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportCardDismissed() {
        reportingService.report("Event", "srp map: card dismissed");
    }

    public void reportMapCardClicked() {
        reportingService.report("Event", "srp: map card clicked");
    }

    public void reportFeaturedCardClicked() {
        reportingService.report("Event", "srp: featured card clicked");
    }

    public void reportDealCardClicked() {
        reportingService.report("Event", "srp: deal card clicked");
    }

    public void reportCurrentLocationClicked() {
        reportingService.report("Event", "srp map: current location clicked");
    }

    /**
     * The values are joined with spaces in parameter order: a cluster tap on hotel "123" at zoom
     * 12.5 gives "srp map: marker clicked true 123 12.5".
     */
    public void reportMapMarkerClicked(boolean isCluster, String hotelId, float zoom) {
        reportingService.report("Event", "srp map: marker clicked" + " " + isCluster + " " + hotelId + " " + zoom);
    }

    public void reportMapPannedByGesture() {
        reportingService.report("Event", "srp map: panned");
    }

    /**
     * The float prints in Java's default form, so zoom 10 gives "srp map: zoom out 10.0".
     */
    public void reportZoomOut(float zoom) {
        reportingService.report("Event", "srp map: zoom out" + " " + zoom);
    }

    public void reportZoomIn(float zoom) {
        reportingService.report("Event", "srp map: zoom in" + " " + zoom);
    }

    public void reportPropertyCardShownAutomatically(String variant) {
        reportingService.report("Event", "srp map: property card shown automatically" + " " + variant);
    }
}
