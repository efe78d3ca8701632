/*
 * A point-of-interest list model that adds nothing to its base. It inherits the empty load, and
 * its getSections returns the base's empty list.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;

import java.util.List;

public class TravelGuideGettingThereModel extends TravelGuidePoiListModelImpl {

    public TravelGuideGettingThereModel(TravelGuidePoiListView repository, TravelGuideHubRouter router,
                                        PoiMapper mapper) {
        super(repository, router, mapper);
    }

    @Override
    public List<PoiSection> getSections() {
        // Delegates to the base, which returns a new empty list.
        return super.getSections();
    }
}
