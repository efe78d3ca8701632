/*
 * A point-of-interest list model with one "see" section. It keeps the base class's load, which
 * does nothing, so poiItems and loading are not set by this class.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import com.norbevia.android.R;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiEntry.PoiCategory;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;

import java.util.Arrays;
import java.util.List;

public class TravelGuideEssentialsModel extends TravelGuidePoiListModelImpl {

    public TravelGuideEssentialsModel(TravelGuidePoiListView repository, TravelGuideHubRouter router,
            PoiMapper mapper) {
        super(repository, router, mapper);
    }

    @Override
    public List<PoiSection> getSections() {
        // One section only, for PoiCategory.SEE.
        return Arrays.asList(new PoiSection(PoiCategory.SEE, R.string.travel_guide_section_see));
    }
}
