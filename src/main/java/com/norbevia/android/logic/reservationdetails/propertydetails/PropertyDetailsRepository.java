package com.norbevia.android.logic.reservationdetails.propertydetails;

import android.content.Context;

import com.norbevia.android.logic.api.pdedge.model.Address;
import com.norbevia.android.logic.api.pdedge.model.Brands;
import com.norbevia.android.logic.api.pdedge.model.Coordinates;
import com.norbevia.android.logic.api.pdedge.model.CurrentPrice;
import com.norbevia.android.logic.api.pdedge.model.FeaturedPrice;
import com.norbevia.android.logic.api.pdedge.model.GuestReviews;
import com.norbevia.android.logic.api.pdedge.model.HotelLocation;
import com.norbevia.android.logic.api.pdedge.model.Neighborhood;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.Observable;

/**
 * Asks the hotels server for a property's details (with the hotel's nightly price, position and
 * neighbourhood where the server gives them). A failed call gives an answer whose result is
 * "ERROR", as the server's own failures do.
 */
public class PropertyDetailsRepository {

    private final RemoteService remoteService;

    public PropertyDetailsRepository(Context context) {
        this.remoteService = new RemoteService(context);
    }

    public Observable<PropertyDetailsResponse> getPropertyDetails(Long hotelId) {
        return Observable.fromCallable(() -> {
            PropertyDetailsResponse response = new PropertyDetailsResponse();
            try {
                JSONObject answer = remoteService.get("/hotels/details?hotelId=" + hotelId);
                response.setResult(answer.optString("result", "ERROR"));
                response.setSoldOut(answer.optBoolean("soldOut"));
                if (answer.has("hotelName")) {
                    PropertyDescription description = new PropertyDescription();
                    description.setName(answer.getString("hotelName"));
                    if (answer.has("starRating")) {
                        description.setStarRating(answer.getDouble("starRating"));
                    }
                    if (answer.has("city")) {
                        Address address = new Address();
                        address.setCityName(answer.getString("city"));
                        address.setCountryName(answer.optString("country", null));
                        description.setAddress(address);
                    }
                    if (answer.has("nightlyPrice")) {
                        FeaturedPrice price = new FeaturedPrice();
                        price.setCurrentPrice(new CurrentPrice("$" + answer.getInt("nightlyPrice"), answer.getDouble("nightlyPrice")));
                        price.setPriceInfo("per night");
                        description.setFeaturedPrice(price);
                    }
                    response.getData().getBody().setPropertyDescription(description);
                    if (answer.has("guestRatingScore")) {
                        Brands brands = new Brands();
                        brands.setRating(answer.getDouble("guestRatingScore"));
                        brands.setBadgeText(answer.optString("guestRatingBadge", null));
                        brands.setTotal(answer.optInt("reviewsTotalCount"));
                        GuestReviews guestReviews = new GuestReviews();
                        guestReviews.setBrands(brands);
                        response.getData().getBody().setGuestReviews(guestReviews);
                    }
                    if (answer.has("neighborhood")) {
                        Neighborhood neighborhood = new Neighborhood();
                        neighborhood.setNeighborhoodName(answer.getJSONObject("neighborhood").getString("name"));
                        neighborhood.setNeighborhoodShortDescription(answer.getJSONObject("neighborhood").optString("description", null));
                        response.setNeighborhood(neighborhood);
                    }
                    if (answer.has("latitude")) {
                        response.getData().getBody().getPdpHeader().setHotelLocation(new HotelLocation(
                                new Coordinates(answer.getDouble("latitude"), answer.getDouble("longitude")), null, null));
                    }
                }
            } catch (IOException e) {
                response.setResult("ERROR");
            }
            return response;
        });
    }
}
