package com.norbevia.android.logic.omniture.tracking;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the travel guide's point-of-interest lists that were shown, with the title of the list.
 */
public class OmnitureTracker4 {

    private final ReportingService reportingService;

    public OmnitureTracker4(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackEatAndDrink(String sectionTitle) {
        reportingService.report("TravelGuide:EatAndDrink", sectionTitle);
    }

    public void trackNearYourHotel(String sectionTitle) {
        reportingService.report("TravelGuide:NearYourHotel", sectionTitle);
    }
}
