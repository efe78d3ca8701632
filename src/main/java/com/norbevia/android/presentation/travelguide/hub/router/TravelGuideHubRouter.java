package com.norbevia.android.presentation.travelguide.hub.router;

import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;

/**
 * The hub section that a point-of-interest list is opened for, and the place (destination) whose
 * points it lists.
 */
public class TravelGuideHubRouter {

    private final String placeId;
    private final TravelGuideHubSection hubSection;

    public TravelGuideHubRouter(String placeId, TravelGuideHubSection hubSection) {
        this.placeId = placeId;
        this.hubSection = hubSection;
    }

    public String getPlaceId() {
        return placeId;
    }

    public TravelGuideHubSection getHubSection() {
        return hubSection;
    }
}
