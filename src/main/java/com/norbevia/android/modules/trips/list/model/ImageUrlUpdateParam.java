/*
 * Immutable value object that bundles an Android Context with a confirmation id, an itinerary id
 * and a URL so they can be passed as one argument; all four fields are final, set once by the
 * constructor and returned unchanged by the getters.
 */
package com.norbevia.android.modules.trips.list.model;

import android.content.Context;

public class ImageUrlUpdateParam {

    private final Context context;
    private final String confirmationId;
    private final String itineraryId;
    private final String url;


    public ImageUrlUpdateParam(Context context, String confirmationId, String itineraryId, String url) {
        this.context = context;
        this.confirmationId = confirmationId;
        this.itineraryId = itineraryId;
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getUrl() {
        return url;
    }
}
