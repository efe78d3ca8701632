/*
 * Builds a PropertyDetailsResponse from the server's flat hotel details answer. The description,
 * reviews, neighbourhood, rooms and location are filled only when the answer has the fields they
 * need. The call runs on subscription. An IOException or JSONException does not end the
 * Observable. It sets the result to "ERROR" on the response as filled so far. roomsAndRates turns
 * the rooms array into the nested booking model that each rate plan carries.
 */
package com.norbevia.android.logic.reservationdetails.propertydetails;

import android.content.Context;

import com.norbevia.android.logic.api.pdedge.model.Address;
import com.norbevia.android.logic.api.pdedge.model.AdditionalInfo;
import com.norbevia.android.logic.api.pdedge.model.Book;
import com.norbevia.android.logic.api.pdedge.model.BookingParams;
import com.norbevia.android.logic.api.pdedge.model.Brands;
import com.norbevia.android.logic.api.pdedge.model.Coordinates;
import com.norbevia.android.logic.api.pdedge.model.CurrentPrice;
import com.norbevia.android.logic.api.pdedge.model.Details;
import com.norbevia.android.logic.api.pdedge.model.FeaturedPrice;
import com.norbevia.android.logic.api.pdedge.model.GuestReviews;
import com.norbevia.android.logic.api.pdedge.model.HotelLocation;
import com.norbevia.android.logic.api.pdedge.model.MaxOccupancy;
import com.norbevia.android.logic.api.pdedge.model.Neighborhood;
import com.norbevia.android.logic.api.pdedge.model.Options;
import com.norbevia.android.logic.api.pdedge.model.PayLater;
import com.norbevia.android.logic.api.pdedge.model.PayNow;
import com.norbevia.android.logic.api.pdedge.model.Payment;
import com.norbevia.android.logic.api.pdedge.model.PaymentPreference;
import com.norbevia.android.logic.api.pdedge.model.Price;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.pdedge.model.RoomsAndRates;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the hotels server for a property's details (with the hotel's nightly price, position,
 * neighbourhood and rooms with their rate plans where the server gives them). A failed call gives an answer whose result is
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
                // A null hotelId is sent as the text "null".
                JSONObject answer = remoteService.get("/hotels/details?hotelId=" + hotelId);
                // A missing "result" reads as "ERROR", and a missing "soldOut" reads as false.
                response.setResult(answer.optString("result", "ERROR"));
                response.setSoldOut(answer.optBoolean("soldOut"));
                // Without "hotelName" no body part is filled, so the response carries only the
                // result and the sold-out flag.
                if (answer.has("hotelName")) {
                    PropertyDescription description = new PropertyDescription();
                    description.setName(answer.getString("hotelName"));
                    if (answer.has("starRating")) {
                        description.setStarRating(answer.getDouble("starRating"));
                    }
                    if (answer.has("city")) {
                        Address address = new Address();
                        // The country is read only when a city is present. A missing country stays
                        // null.
                        address.setCityName(answer.getString("city"));
                        address.setCountryName(answer.optString("country", null));
                        description.setAddress(address);
                    }
                    if (answer.has("nightlyPrice")) {
                        FeaturedPrice price = new FeaturedPrice();
                        // The display text uses getInt, so it takes the integer part of the price,
                        // while the number keeps getDouble's value. A price of 129.5 gives "$129"
                        // alongside 129.5.
                        price.setCurrentPrice(new CurrentPrice("$" + answer.getInt("nightlyPrice"), answer.getDouble("nightlyPrice")));
                        price.setPriceInfo("per night");
                        description.setFeaturedPrice(price);
                    }
                    // The description is attached before the optional blocks that follow. A
                    // JSONException in any of those blocks still leaves it on the response that
                    // ends up as "ERROR".
                    response.getData().getBody().setPropertyDescription(description);
                    if (answer.has("guestRatingScore")) {
                        Brands brands = new Brands();
                        brands.setRating(answer.getDouble("guestRatingScore"));
                        // The badge stays null and the review count stays 0 when the answer lacks
                        // them.
                        brands.setBadgeText(answer.optString("guestRatingBadge", null));
                        brands.setTotal(answer.optInt("reviewsTotalCount"));
                        GuestReviews guestReviews = new GuestReviews();
                        guestReviews.setBrands(brands);
                        response.getData().getBody().setGuestReviews(guestReviews);
                    }
                    if (answer.has("neighborhood")) {
                        Neighborhood neighborhood = new Neighborhood();
                        // When "neighborhood" is present it must be an object with a "name".
                        // Otherwise the JSONException turns the whole result into "ERROR".
                        neighborhood.setNeighborhoodName(answer.getJSONObject("neighborhood").getString("name"));
                        neighborhood.setNeighborhoodShortDescription(answer.getJSONObject("neighborhood").optString("description", null));
                        response.setNeighborhood(neighborhood);
                    }
                    if (answer.has("rooms")) {
                        // Rooms read the answer's own "hotelId" field, not the requested id. That
                        // field is required whenever "rooms" is present.
                        response.getData().getBody().setRoomsAndRates(roomsAndRates(answer.getString("hotelId"), answer.getJSONArray("rooms")));
                    }
                    // Only latitude is checked. Longitude is then required, and if it is missing
                    // the call takes the ERROR branch and keeps everything parsed before it.
                    if (answer.has("latitude")) {
                        response.getData().getBody().getPdpHeader().setHotelLocation(new HotelLocation(
                                new Coordinates(answer.getDouble("latitude"), answer.getDouble("longitude")), null, null));
                    }
                }
            } catch (IOException | JSONException e) {
                // Only the result changes here. Data already set on the response before the
                // failure stays on it.
                response.setResult("ERROR");
            }
            return response;
        });
    }

    /**
     * The hotel's rooms (with their amenities), each with its rate plans (name, price, and the hotel,
     * room and rate codes that book it; one that can also be paid later offers pay now and pay later,
     * at its pay-later price).
     */
    private static RoomsAndRates roomsAndRates(String hotelId, JSONArray rooms) throws JSONException {
        // Rooms and plans keep the order of the answer's arrays.
        List<Room> result = new ArrayList<>();
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            List<RatePlan> ratePlans = new ArrayList<>();
            // Each room needs "ratePlans", "roomId", "name" and "maxAdults", and each plan needs
            // "code", "name" and "price". Any missing field throws up to getPropertyDetails, and
            // the rooms are then never set.
            JSONArray plans = room.getJSONArray("ratePlans");
            for (int j = 0; j < plans.length(); j++) {
                JSONObject plan = plans.getJSONObject(j);
                BookingParams params = new BookingParams();
                // Every plan's booking params combine the hotel id passed in, the room's "roomId"
                // and the plan's "code". Together these name what a booking of that plan asks for.
                params.setHotelId(hotelId);
                params.setRoomTypeCode(room.getString("roomId"));
                params.setRateCode(plan.getString("code"));
                Book book = new Book();
                book.setBookingParams(params);
                // Without "payLater" no payment preference is set, and the plan offers only its
                // ordinary price.
                if (plan.has("payLater")) {
                    PayLater payLater = new PayLater();
                    // The pay-later amount is shown through getInt, so 95 gives "$95". The PayNow
                    // option is left as constructed.
                    payLater.getDisplayedPrice().setCurrent("$" + plan.getInt("payLater"));
                    book.setPaymentPreference(new PaymentPreference(new Options(new PayNow(), payLater), null));
                }
                Payment payment = new Payment();
                payment.setBook(book);
                Price price = new Price();
                // Both the display text and the unformatted value come from getInt, so 120.0 gives
                // "$120" and 120.
                price.setCurrent("$" + plan.getInt("price"));
                price.setUnformattedCurrent(plan.getInt("price"));
                RatePlan ratePlan = new RatePlan();
                ratePlan.setName(plan.getString("name"));
                ratePlan.setPrice(price);
                ratePlan.setPayment(payment);
                ratePlans.add(ratePlan);
            }
            List<String> amenities = new ArrayList<>();
            // Amenities are optional. When the field is absent the list stays empty, because the
            // loop condition tests for null before it reads the length.
            JSONArray given = room.optJSONArray("amenities");
            for (int j = 0; given != null && j < given.length(); j++) {
                amenities.add(given.getString(j));
            }
            // The room gets an empty image list and the amenities in its additional info. Its
            // occupancy comes from "maxAdults", so 4 gives a maximum of 4 and the text "Sleeps 4".
            result.add(new Room(room.getString("name"), new ArrayList<>(), null,
                    new MaxOccupancy(0, room.getInt("maxAdults"), null, "Sleeps " + room.getInt("maxAdults")),
                    new AdditionalInfo(null, new Details(amenities)), ratePlans));
        }
        RoomsAndRates roomsAndRates = new RoomsAndRates();
        roomsAndRates.setRooms(result);
        return roomsAndRates;
    }
}
