/*
 * Builds the three key filter tags from the hotels' lowest-rate prices.
 */
package com.norbevia.android.presentation.search.result.model;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.model.ListingResponse;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTagType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the key filter tags for a listing response's hotels: a price tag (the middle hotel's
 * price, "$175"), then a 4+ star and an 8+ guest rating tag; none for a response without hotels.
 */
public class SRPKeyFilterTagProvider {

    /**
     * This is empty until a response is set. Each setListingResponse replaces the list rather than
     * adding to it.
     */
    private List<SRPKeyFilterTag> tags = Collections.emptyList();

    public void setListingResponse(ListingResponse listingResponse) {
        List<Integer> prices = new ArrayList<>();
        // A null response, or one with null data, leaves prices empty, so no tags are built.
        if (listingResponse != null && listingResponse.getData() != null) {
            for (Hotel hotel : listingResponse.getData().getBody().getSearchResults().getResults()) {
                // Every character that isn't a digit is dropped, so "$1,250" becomes 1250. A price
                // with no digits leaves an empty string, which parseInt rejects.
                prices.add(Integer.parseInt(hotel.getLowRatePrice().replaceAll("[^0-9]", "")));
            }
        }
        tags = new ArrayList<>();
        if (!prices.isEmpty()) {
            Collections.sort(prices);
            // This takes the lower middle price. For 120, 175, 200 and 310 the index is (4-1)/2 =
            // 1, so the price is 175; for 90, 175 and 400 it is also index 1.
            String price = String.valueOf(prices.get((prices.size() - 1) / 2));
            // The label carries the "$" but the value is the bare number, which the controller
            // parses as the price cap. Positions 0, 1 and 2 are the order that unselected tags are
            // sorted back into.
            tags.add(tag(SRPKeyFilterTagType.PINNED_PRICE, "$" + price, price, 0));
            tags.add(tag(SRPKeyFilterTagType.PINNED_STAR_RATING, "4+ stars", "4", 1));
            tags.add(tag(SRPKeyFilterTagType.PINNED_GUEST_RATING, "8+ guest rating", "8", 2));
        }
    }

    private static SRPKeyFilterTag tag(SRPKeyFilterTagType type, String label, String value, int position) {
        return new SRPKeyFilterTag.Builder(type).withLabel(label).withValue(value).withDefaultPositionInFilterLayout(position).build();
    }

    public List<SRPKeyFilterTag> getTags() {
        return tags;
    }

    public int getTagCount() {
        return tags.size();
    }
}
