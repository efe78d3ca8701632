package com.norbevia.android.ui.pdp.router;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.ui.pdp.gallery.viewer.model.ImageViewerParams;

/**
 * Opens the property details page's subpages for the page's hotel and search.
 */
public interface PdpScreenRouter {

    void openHotelDetails(PropertyDetailsPageParams params);

    void openReviewsList(PropertyDetailsPageParams params);

    void openPhotoGallery(ImageViewerParams.ScrollParams scrollParams, PropertyDetailsPageParams params);

    void openPhotos(PropertyDetailsPageParams params);

    /**
     * The pay-now-or-later subpage of the rate plan of that code.
     */
    void openHybridBooking(String ratePlanCode, PropertyDetailsPageParams params);
}
