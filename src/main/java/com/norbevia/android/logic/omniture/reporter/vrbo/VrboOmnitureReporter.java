/*
 * Sends vacation-rental events through ReportingService: results page and map events go under
 * "Event" and property page events under "PDP". Messages are fixed text with any boolean flags
 * appended as "true" or "false" after single spaces; the hotel list, listing result, property
 * response and location passed in are not part of the text. The class keeps no state besides the
 * service.
 */
package com.norbevia.android.logic.omniture.reporter.vrbo;

import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.reporting.ReportingService;

import java.util.List;

/**
 * Reports how vacation-rental properties are seen and opened to analytics.
 */
public class VrboOmnitureReporter {

    private final ReportingService reportingService;

    public VrboOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportRadialCircleShown() {
        reportingService.report("Event", "srp map: radial circle shown");
    }

    public void reportVrboPropertiesSeen(List<Hotel> hotels) {
        reportingService.report("Event", "srp map: vrbo properties seen");
    }

    public void reportPropertySeen(ListingResult listingResult) {
        reportingService.report("Event", "srp: vrbo property seen");
    }

    public void reportTest() {
        reportingService.report("Event", "srp: vrbo test");
    }

    public void reportMapProgressToPdp(boolean isMerchantVrbo, boolean isObfuscated) {
        reportingService.report("Event", "srp map: vrbo to pdp" + " " + isMerchantVrbo + " " + isObfuscated);
    }

    public void reportListProgressToPdp(boolean isMerchantVrbo, boolean isObfuscated) {
        // Takes the same pair of flags as the map method and differs from it only by the "srp: "
        // prefix in place of "srp map: ".
        reportingService.report("Event", "srp: vrbo to pdp" + " " + isMerchantVrbo + " " + isObfuscated);
    }

    public void reportNoBluePinOnMapCard(boolean noBluePin) {
        reportingService.report("PDP", "Map card without blue pin " + noBluePin);
    }

    public void reportRadialCircleOnMap(boolean radialCircle) {
        reportingService.report("PDP", "Map radial circle " + radialCircle);
    }

    public void reportVrboPropertySeen(PropertyDetailsResponse property, Object location, boolean showDepositMessage) {
        // Only the deposit flag is written, as in "Vacation rental seen, deposit message true".
        reportingService.report("PDP", "Vacation rental seen, deposit message " + showDepositMessage);
    }
}
