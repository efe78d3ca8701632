/*
 * Adds no state or behaviour of its own. Every field, the offer binding, the placement, the
 * display state and the shortlist helpers come from HotelCardViewModel, so this card acts as any
 * other results-page hotel card.
 */
package com.norbevia.android.presentation.search.result.viewmodel.cards;

import com.norbevia.android.logic.mvt.feature.LargePartySearch;
import com.norbevia.android.logic.mvt.feature.value.model.ImageLazyLoadingSetting;
import com.norbevia.android.logic.mvt.feature.value.model.MvtConfigValueCache;
import com.norbevia.android.presentation.search.result.router.SearchResultPageRouter;
import com.norbevia.android.ui.common.resource.ResourceResolver;

/**
 * A saved hotel's card in the trip planner (favorites).
 */
public class TripPlannerCardViewModel extends HotelCardViewModel {

    public TripPlannerCardViewModel(SearchResultPageRouter router, ResourceResolver resourceResolver, MvtConfigValueCache mvtConfigValueCache,
                                    LargePartySearch largePartySearch, ImageLazyLoadingSetting imageLazyLoading) {
        // The router must not be null, because the base constructor reads its context at once.
        super(router, resourceResolver, mvtConfigValueCache, largePartySearch, imageLazyLoading);
    }
}
