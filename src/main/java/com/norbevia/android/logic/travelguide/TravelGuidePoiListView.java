package com.norbevia.android.logic.travelguide;

import com.norbevia.android.graphql.hotel.availability.AvailabilityResponse;
import com.norbevia.android.graphql.hotel.availability.TravelGuideAvailabilityQuery;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Operations;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.norbevia.android.graphql.query.EatDrinkQuery;
import com.norbevia.android.graphql.query.GettingThereQuery;
import com.norbevia.android.graphql.query.HubQuery;
import com.norbevia.android.graphql.query.NearbyPoiQuery;
import com.norbevia.android.logic.remote.RemoteService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Single;
import okio.Buffer;

/**
 * The travel guide's data, asked of the GraphQL server: the hub of a reservation, the guide's
 * availability around a hotel, how to get to a city, and the points of interest of a place (where
 * to eat and drink, what is near the hotel).
 */
public class TravelGuidePoiListView {

    private final RemoteService remoteService;

    public TravelGuidePoiListView(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    /**
     * The hub of the reservation with that confirmation number; the request runs when subscribed.
     */
    public Single<ApolloResponse<HubQuery.HubQueryData>> getHubData(String reservationId) {
        return Single.fromCallable(() -> query(new HubQuery(reservationId)));
    }

    /**
     * How to get to the city; the request runs when subscribed.
     */
    public Single<ApolloResponse<GettingThereQuery.GettingThereData>> getGettingThere(String cityName) {
        return Single.fromCallable(() -> query(new GettingThereQuery(cityName)));
    }

    /**
     * The guide's availability around the hotel (for the home page's travel guide card); the
     * request runs when subscribed.
     */
    public Single<ApolloResponse<AvailabilityResponse>> getAvailability(String hotelId) {
        return Single.fromCallable(() -> query(new TravelGuideAvailabilityQuery(hotelId)));
    }

    public Single<ApolloResponse<EatDrinkQuery.EatDrinkResponse>> getEatAndDrink(String placeId) {
        return Single.fromCallable(() -> query(new EatDrinkQuery(placeId)));
    }

    public Single<ApolloResponse<NearbyPoiQuery.NearbyPoiResponse>> getNearYourHotel(String placeId) {
        return Single.fromCallable(() -> query(new NearbyPoiQuery(placeId)));
    }

    private <D extends Operation.Data> ApolloResponse<D> query(Operation<D> operation) throws IOException {
        Buffer body = new Buffer();
        Operations.composeJsonRequest(operation, new BufferedSinkJsonWriter(body));
        HttpURLConnection connection = (HttpURLConnection) new URL(remoteService.getBaseUrl() + "/graphql").openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.readByteArray());
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + operation.name());
            }
            try (InputStream in = connection.getInputStream()) {
                return Operations.parseJsonResponse(operation, RemoteService.read(in));
            }
        } finally {
            connection.disconnect();
        }
    }
}
