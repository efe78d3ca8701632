package com.norbevia.android.logic.omniture.tracking;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.travelguide.model.PoiEntry;

/**
 * Reports the travel guide's point-of-interest lists that were shown, with the title of the list,
 * the pages seen and the survey's trigger.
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

    /**
     * The page of a list that was shown: the place and the page's category.
     */
    public void trackPoiCategory(String placeId, PoiEntry.PoiCategory category) {
        reportingService.report("TravelGuide:PoiCategory", placeId + ":" + category);
    }

    /**
     * A list was first shown for the place: its survey is due (no survey service here; the
     * trigger is reported).
     */
    public void triggerSurvey(String placeId) {
        reportingService.report("TravelGuide:Survey", placeId);
    }
}
