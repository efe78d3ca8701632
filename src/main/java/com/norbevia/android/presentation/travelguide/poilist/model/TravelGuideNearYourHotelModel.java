/*
 * Loads points of interest near the hotel for the router's place and publishes them through the
 * inherited poiItems and loading LiveData. load runs getNearYourHotel on the io scheduler and
 * handles the result on the main thread. The see, eat and shop node lists are each mapped by
 * PoiMapper with their category and joined in that order, and then the section title is sent to
 * the tracker. getSections lists the same three categories in the same order.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;
import com.norbevia.android.R;
import com.norbevia.android.graphql.query.NearbyPoiQuery;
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

public class TravelGuideNearYourHotelModel extends TravelGuidePoiListModelImpl {

    private OmnitureTracker4 tracker;

    public TravelGuideNearYourHotelModel(TravelGuidePoiListView repository, TravelGuideHubRouter router,
            PoiMapper mapper, OmnitureTracker4 tracker) {
        super(repository, router, mapper);
        this.tracker = tracker;
    }

    @Override
    public void load() {
        // subscribeOn places the query on io no matter where it sits, while observeOn moves the
        // handlers to the main thread.
        addDisposables(repository.getNearYourHotel(placeId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> handleResponse(response), error -> handleError(error)));
    }

    @Override
    public List<PoiSection> getSections() {
        return Arrays.asList(new PoiSection(PoiCategory.SEE, R.string.travel_guide_section_see),
                new PoiSection(PoiCategory.EAT, R.string.travel_guide_section_eat),
                new PoiSection(PoiCategory.SHOP, R.string.travel_guide_section_shop));
    }

    private void handleResponse(ApolloResponse<? extends Operation.Data> response) {
        // The repository must emit a NearbyPoiResponse, or this cast throws.
        NearbyPoiQuery.NearbyPoiData data = ((NearbyPoiQuery.NearbyPoiResponse) response.data).getData();

        List<PoiEntry> items = buildPoiItems(data);
        // The list is set before loading is cleared, so observers have entries when loading turns
        // false.
        poiItems.setValue(items);
        loading.setValue(Boolean.FALSE);
        trackSection(data);
    }

    private void handleError(Throwable error) {
        timber.log.Timber.e(error, "Error");
        // On error loading is set to TRUE and poiItems keeps its old value.
        loading.setValue(Boolean.TRUE);
    }

    private void trackSection(NearbyPoiQuery.NearbyPoiData data) {
        String sectionTitle = data.getDetails().getTitle();
        tracker.trackNearYourHotel(sectionTitle);
    }

    private List<PoiEntry> buildPoiItems(NearbyPoiQuery.NearbyPoiData data) {
        // Each node type has its own unwrap method because the three node classes differ, though
        // each reads getPoi().getDetails().
        List<PoiDetails> seeNodes = mapSeeNodes(data.getSeeNodes());
        List<PoiDetails> eatNodes = mapEatNodes(data.getEatNodes());
        List<PoiDetails> shopNodes = mapShopNodes(data.getShopNodes());

        List<PoiEntry> items = new ArrayList<>();
        // The join order of see, eat, then shop matches the order of getSections.
        items.addAll(filterByCategory(seeNodes, PoiCategory.SEE));
        items.addAll(filterByCategory(eatNodes, PoiCategory.EAT));
        items.addAll(filterByCategory(shopNodes, PoiCategory.SHOP));
        return items;
    }

    private List<PoiEntry> filterByCategory(List<PoiDetails> poiDetails, PoiCategory category) {
        // Maps every given detail with the category and placeId; any dropping of entries is left
        // to PoiMapper.
        return mapper.map(poiDetails, category, placeId);
    }

    private static PoiDetails toPoiDetails(NearbyPoiQuery.SeePoiNode poiNode) {
        return poiNode.getPoi().getDetails();
    }

    private List<PoiDetails> mapSeeNodes(List<NearbyPoiQuery.SeePoiNode> nodes) {
        return Stream.of(nodes).map((Function<NearbyPoiQuery.SeePoiNode, PoiDetails>) node -> toPoiDetails(node)).toList();
    }

    private static PoiDetails toEatDetails(NearbyPoiQuery.EatPoiNode poiNode) {
        return poiNode.getPoi().getDetails();
    }

    private List<PoiDetails> mapEatNodes(List<NearbyPoiQuery.EatPoiNode> nodes) {
        return Stream.of(nodes).map((Function<NearbyPoiQuery.EatPoiNode, PoiDetails>) node -> toEatDetails(node)).toList();
    }

    private static PoiDetails toShopDetails(NearbyPoiQuery.ShopPoiNode poiNode) {
        return poiNode.getPoi().getDetails();
    }

    private List<PoiDetails> mapShopNodes(List<NearbyPoiQuery.ShopPoiNode> nodes) {
        return Stream.of(nodes).map((Function<NearbyPoiQuery.ShopPoiNode, PoiDetails>) node -> toShopDetails(node)).toList();
    }
}
