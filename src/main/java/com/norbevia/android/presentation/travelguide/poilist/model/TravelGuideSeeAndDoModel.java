/*
 * Loads the points of interest for a place and turns them into list entries for the travel guide's
 * see-and-do screen. load() starts the request, and on success onPoisLoaded flattens the sight,
 * neighbourhood, shop and other POI groups into one PoiEntry list through the inherited mapper. It
 * then hands that list to the router, hides the progress indicator and reports the place name to
 * the tracker. On failure it only logs and hides progress. The repository, placeId, mapper, router
 * and view come from the superclass. Only the tracker is held here.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import com.a.a.i;
import com.apollographql.apollo.a.h;
import com.norbevia.android.R;
import com.norbevia.android.graphql.travelguide.fragment.PoiDetails;
import com.norbevia.android.graphql.travelguide.query.NeighbourhoodPoi;
import com.norbevia.android.graphql.travelguide.query.PoisPayload;
import com.norbevia.android.graphql.travelguide.query.PoisResponse;
import com.norbevia.android.graphql.travelguide.query.ShopPoi;
import com.norbevia.android.graphql.travelguide.query.SightPoi;
import com.norbevia.android.logic.omniture.tracking.TravelGuideOmnitureTracker;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelGuideSeeAndDoModel extends TravelGuidePoiListModelImpl {

    /**
     * Used only after a successful load, to report which place's see-and-do list was shown.
     */
    private TravelGuideOmnitureTracker tracker;

	/**
	 * The view, router and mapper go to the superclass, which owns them; this class only adds the
	 * tracker.
	 */
	public TravelGuideSeeAndDoModel(TravelGuidePoiListView viewImpl, TravelGuideHubRouter router,
			PoiMapper mapper, TravelGuideOmnitureTracker tracker) {
		super(viewImpl, router, mapper);
		this.tracker = tracker;
	}

	/**
	 * Both callbacks are observed on the Android main thread, so onPoisLoaded and onLoadError may
	 * touch the view directly. The subscription is handed to the inherited addDisposables.
	 */
	@Override
	public void load() {
		addDisposables(repository.loadPois(placeId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.i.a_2.b())
				.subscribe(
				this::onPoisLoaded, 
				this::onLoadError));
	}

	/**
	 * Sights come first, then neighbourhoods. Arrays.asList returns a fixed-size list, so callers
	 * that try to add or remove sections get UnsupportedOperationException.
	 */
	@Override
    public List<PoiSection> getSections() {
      return Arrays.asList(
              new PoiSection(PoiEntry.PoiCategory.SIGHTS, R.string.travel_guide_section_sights),
              new PoiSection(PoiEntry.PoiCategory.NEIGHBOURHOODS, R.string.travel_guide_section_neighbourhoods)
      );
	}



	/**
	 * Order matters: entries are built and routed before progress is hidden, and tracking runs
	 * last, once the list is already on its way to the screen.
	 */
	private void onPoisLoaded(h<PoisResponse> poisResponse) {
		final PoisPayload poisPayload = poisResponse.a().getPoisPayload();
        List<PoiEntry> poiEntries = extractSections(poisPayload);
        guideRouter.showPois(poiEntries);
        viewImpl.showProgress(false);
		trackResults(poisPayload);
	}

	/**
	 * Only logs the failure and clears the progress indicator so the spinner does not stay up. No
	 * retry and no error view is shown.
	 */
	private void onLoadError(Throwable e) {
        c.a.a_2.b(e, "Error");
		viewImpl.showProgress(false);
	}

	/**
	 * The place name is taken from the same payload that was just displayed, so the tracked name
	 * matches the shown list.
	 */
	private void trackResults(PoisPayload result) {
		String placeName = result.getTravelGuide().getPlaceName();
		tracker.trackSeeAndDo(placeName);
	}

	/**
	 * Entries are appended in a fixed order: sights, neighbourhoods, shops, then the other POIs
	 * mapped separately by mapOtherPois. Each of the first three groups is unwrapped to PoiDetails
	 * and mapped with an explicit category and the current placeId.
	 */
	private List<PoiEntry> extractSections(PoisPayload result) {
		List<PoiDetails> sightPois = toSightPois(result.getTravelGuide().getSights());
		List<PoiDetails> neighbourhoodPois = toNeighbourhoodPois(result.getTravelGuide().getNeighbourhoods());
		List<PoiDetails> shopPois = toShopPois(result.getTravelGuide().getShops());

		final List<PoiEntry> entries = new ArrayList<>();
		entries.addAll(filterByCategory(sightPois, PoiEntry.PoiCategory.SIGHTS));
		entries.addAll(filterByCategory(neighbourhoodPois, PoiEntry.PoiCategory.NEIGHBOURHOODS));
		entries.addAll(filterByCategory(shopPois, PoiEntry.PoiCategory.SIGHTS));
		entries.addAll(mapper.mapOtherPois(result.getTravelGuide().getOtherPois()));
		return entries;
	}

    /**
     * Does no filtering itself: it passes the list, the chosen category and placeId to
     * mapper.mapPois and returns whatever entries that produces.
     */
    private List<PoiEntry> filterByCategory(List<PoiDetails> pois, PoiEntry.PoiCategory category) {
		return mapper.mapPois(pois, category, placeId);
	}

	// sights

	private static PoiDetails toSightPoi(SightPoi sightPoi) {
		// Sight, neighbourhood and shop types each wrap the same PoiDetails fragment, which lets
		// all three groups go through one mapper call.
		return sightPoi.getFragments().getPoiDetails();
	}

	private List<PoiDetails> toSightPois(List<SightPoi> data) {
        return i.b(data)
                .a(TravelGuideSeeAndDoModel::toSightPoi)
                .c();
	}

	// neighbourhoods

	private static PoiDetails toNeighbourhoodPoi(NeighbourhoodPoi neighbourhoodPoi) {
	    // Same unwrapping as for sights, so neighbourhoods reach the mapper in the common
	    // PoiDetails form.
	    return neighbourhoodPoi.getFragments().getPoiDetails();
	}

	private List<PoiDetails> toNeighbourhoodPois(List<NeighbourhoodPoi> data) {
        return i.b(data)
                .a(TravelGuideSeeAndDoModel::toNeighbourhoodPoi)
                .c();
	}

	// shops

	private static PoiDetails toShopPoi(ShopPoi shopPoi) {
	    // Same unwrapping as for sights and neighbourhoods, applied to shop results.
	    return shopPoi.getFragments().getPoiDetails();
	}

	private List<PoiDetails> toShopPois(List<ShopPoi> data) {
        return i.b(data)
                .a(TravelGuideSeeAndDoModel::toShopPoi)
                .c();
	}

}
