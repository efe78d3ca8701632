/*
 * Loads eat and drink points of interest for the router's place and publishes them through the
 * inherited poiItems and loading LiveData. load runs getEatAndDrink on the io scheduler and
 * handles the result on the main thread. The response's nodes become DEST_EAT entries and its
 * groups become DRINK entries, mapped by PoiMapper with eat first. The section title is then sent
 * to the tracker. getSections lists the same two categories in the same order.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;
import com.norbevia.android.R;
import com.norbevia.android.graphql.query.EatDrinkQuery;
import com.norbevia.android.graphql.query.fragment.PoiDetails;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker4;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.logic.travelguide.model.PoiEntry.PoiCategory;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelGuideEatAndDrinkModel extends TravelGuidePoiListModelImpl {

    private OmnitureTracker4 tracker;

    public TravelGuideEatAndDrinkModel(TravelGuidePoiListView repository, TravelGuideHubRouter router,
            PoiMapper mapper, OmnitureTracker4 tracker) {
        super(repository, router, mapper);
        this.tracker = tracker;
    }

    @Override
    public void load() {
        // subscribeOn acts on the source wherever it appears in the chain, so the query runs on io
        // even though observeOn comes first, and the handlers run on the main thread.
        addDisposables(repository.getEatAndDrink(placeId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> handleResponse(response), error -> handleError(error)));
    }

    @Override
    public List<PoiSection> getSections() {
        return Arrays.asList(new PoiSection(PoiCategory.DEST_EAT, R.string.travel_guide_section_eat),
                new PoiSection(PoiCategory.DRINK, R.string.travel_guide_section_drink));
    }

    private void handleResponse(ApolloResponse<? extends Operation.Data> response) {
        // The repository must emit an EatDrinkResponse, or this cast throws.
        EatDrinkQuery.EatDrinkData data = ((EatDrinkQuery.EatDrinkResponse) response.data).getData();

        List<PoiEntry> items = buildPoiItems(data);
        // Items are published before loading is cleared, so observers already have the list when
        // the spinner state changes.
        poiItems.setValue(items);
        loading.setValue(Boolean.FALSE);
        trackSection(data);
    }

    private void handleError(Throwable error) {
        timber.log.Timber.e(error, "Error");
        // On error loading is set to TRUE and poiItems is left unchanged.
        loading.setValue(Boolean.TRUE);
    }

    /**
     * Tracking runs after the UI values are set.
     */
    private void trackSection(EatDrinkQuery.EatDrinkData data) {
        String sectionTitle = data.getDetails().getTitle();
        tracker.trackEatAndDrink(sectionTitle);
    }

    private List<PoiEntry> buildPoiItems(EatDrinkQuery.EatDrinkData data) {
        // Nodes feed the eat category and groups the drink category.
        List<PoiDetails> eatNodes = mapNodes(data.getDetails().getNodes());
        List<PoiDetails> drinkNodes = mapGroups(data.getDetails().getGroups());

        List<PoiEntry> items = new ArrayList<>();
        items.addAll(filterByCategory(eatNodes, PoiCategory.DEST_EAT));
        items.addAll(filterByCategory(drinkNodes, PoiCategory.DRINK));
        return items;
    }

    private List<PoiEntry> filterByCategory(List<PoiDetails> poiDetails, PoiCategory category) {
        // Despite the name, this maps every given detail with the category and placeId; any
        // dropping of entries is left to PoiMapper.
        return mapper.map(poiDetails, category, placeId);
    }

    private static PoiDetails toPoiDetails(EatDrinkQuery.EatDrinkNode poiNode) {
        return poiNode.getPoi().getDetails();
    }

    private List<PoiDetails> mapNodes(List<EatDrinkQuery.EatDrinkNode> nodes) {
        // Keeps node order, so eat entries appear as the query returned them.
        return Stream.of(nodes).map((Function<EatDrinkQuery.EatDrinkNode, PoiDetails>) node -> toPoiDetails(node)).toList();
    }

    private static PoiDetails groupToPoiDetails(EatDrinkQuery.EatDrinkGroup poiGroup) {
        return poiGroup.getPoi().getDetails();
    }

    private List<PoiDetails> mapGroups(List<EatDrinkQuery.EatDrinkGroup> groups) {
        return Stream.of(groups).map((Function<EatDrinkQuery.EatDrinkGroup, PoiDetails>) group -> groupToPoiDetails(group))
                .toList();
    }
}
