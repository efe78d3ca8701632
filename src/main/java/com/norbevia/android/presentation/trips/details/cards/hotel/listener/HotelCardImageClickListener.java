/*
 * Tracks the tap, then opens the gallery of the hotel's images through an ActionBuilder started
 * from the given activity.
 */
package com.norbevia.android.presentation.trips.details.cards.hotel.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;

import java.util.List;

/**
 * A tap on the hotel's picture opens its gallery.
 */
public class HotelCardImageClickListener implements View.OnClickListener {

    /**
     * Passed to openGallery along with the images; it is package-private, so other classes in this
     * package can read it.
     */
    static final int GALLERY_REQUEST = 0;

    private final Activity activity;
    private final List<ImageData> images;
    private final String hotelName;
    private final DestinationOmnitureTracker omnitureTracker;

    public HotelCardImageClickListener(Activity activity, List<ImageData> images, String hotelName, DestinationOmnitureTracker omnitureTracker) {
        this.activity = activity;
        this.images = images;
        this.hotelName = hotelName;
        this.omnitureTracker = omnitureTracker;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is not read, so any view given this listener opens the same gallery, and
        // the tracking call always runs before the gallery starts.
        omnitureTracker.trackView();
        new ActionBuilder().from(activity).openGallery(activity, images, null, GALLERY_REQUEST, false).start();
    }
}
