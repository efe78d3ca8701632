/*
 * Fetches a hotel's image addresses from the server and wraps them in a HotelImageResult. The
 * request runs only when the returned Observable is subscribed. Network and parse failures do not
 * end the stream with an error. They produce a result flagged as an error instead.
 */
package com.norbevia.android.logic.reservationdetails.propertydetails;

import android.content.Context;

import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesData;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the hotels server for a property's pictures. A failed call gives a result marked as having
 * an error, with the hotel and no pictures.
 */
public class HotelImageRepository {

    private final RemoteService remoteService;

    public HotelImageRepository(Context context) {
        this.remoteService = new RemoteService(context);
    }

    public Observable<HotelImageResult> getHotelImages(Long hotelId) {
        return Observable.fromCallable(() -> {
            try {
                // A null hotelId is concatenated as the text "null".
                JSONObject answer = remoteService.get("/hotels/images?hotelId=" + hotelId);
                // A missing "hotel" object or "hotelImages" array throws a JSONException, which
                // sends the call to the failure branch.
                JSONArray urls = answer.getJSONObject("hotel").getJSONArray("hotelImages");
                List<ImageData> images = new ArrayList<>();
                for (int i = 0; i < urls.length(); i++) {
                    ImageData image = new ImageData();
                    // Each array entry must be readable as a string and becomes an ImageData with
                    // only its base URL set.
                    image.setBaseUrl(urls.getString(i));
                    images.add(image);
                }
                // On success the error flag is false, the result text comes from the answer's
                // required "result" field, and the second list given to HotelImagesData is always
                // empty here.
                return new HotelImageResult(false, new HotelImagesRemoteResult(answer.getString("result"),
                        new HotelImagesData(hotelId, Collections.emptyList(), images)));
            } catch (IOException | JSONException e) {
                // The failure result keeps the requested hotel id, flags the error, uses "ERROR"
                // as its result text and holds no images.
                return new HotelImageResult(true, new HotelImagesRemoteResult("ERROR",
                        new HotelImagesData(hotelId, Collections.emptyList(), Collections.emptyList())));
            }
        });
    }
}
