/*
 * Shop variant of the POI list model that adds nothing of its own and keeps the base loading and
 * section behaviour unchanged.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;

import java.util.List;

public class TravelGuideShopModel extends TravelGuidePoiListModelImpl {

	/**
	 * All collaborators go straight to the superclass. No tracker is taken, unlike the see-and-do
	 * model.
	 */
	public TravelGuideShopModel(TravelGuidePoiListView viewImpl, TravelGuideHubRouter router, PoiMapper mapper) {
		super(viewImpl, router, mapper);
	}

	/**
	 * Returns exactly the inherited sections; the override changes nothing.
	 */
	@Override
	public List<PoiSection> getSections() {
		return super.getSections();
	}
}
