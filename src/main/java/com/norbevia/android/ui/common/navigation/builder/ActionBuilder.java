package com.norbevia.android.ui.common.navigation.builder;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.booking.model.BookingRequestMRPParams;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.ui.pdp.card.hero.model.HeroImage;

import java.util.List;

/**
 * Collects what a navigation action needs: the screen it starts from.
 */
public class ActionBuilder {

    private Activity activity;

    public ActionBuilder from(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The search form, to edit the search from its history.
     */
    public NavigationRequest createEditSearchAction(Activity activity, SearchFormHistory history, SearchParamDTO searchParams) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, SEARCH_FORM)
                .putExtra("SEARCH_FORM_HISTORY", history).putExtra("SEARCH_PARAMS", searchParams));
    }

    /**
     * The gallery of the hotel's pictures, at the index.
     */
    public NavigationRequest createGalleryAction(Activity activity, HeroImage image, int index, int imagesSize, long hotelId,
                                                 boolean fullscreen, boolean algoReportingEnabled) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, GALLERY)
                .putExtra("hotelId", hotelId).putExtra("GALLERY_INDEX", index).putExtra("GALLERY_SIZE", imagesSize)
                .putExtra("GALLERY_ALGO_REPORTING_ENABLED", algoReportingEnabled));
    }

    public NavigationRequest createImageViewerAction(Activity activity, List<ImageData> images, Long hotelId, int requestCode,
                                                     boolean fullscreen) {
        NavigationRequest request = new NavigationRequest(activity, new Intent().setClassName(activity, GALLERY)
                .putExtra("hotelId", hotelId));
        request.setRequestCode(requestCode);
        return request;
    }

    public NavigationRequest createBookingAction(Activity activity, BookingRequestParams params, SearchModel searchModel,
                                                 SearchFormHistory history) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, BOOKING_FORM)
                .putExtra("SEARCH_MODEL", searchModel).putExtra("SEARCH_FORM_HISTORY", history));
    }

    public NavigationRequest createMrpBookingAction(Activity activity, BookingRequestMRPParams params, SearchModel searchModel,
                                                    SearchFormHistory history) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, BOOKING_FORM)
                .putExtra("BOOKING_REQUEST", params).putExtra("SEARCH_MODEL", searchModel)
                .putExtra("SEARCH_FORM_HISTORY", history));
    }

    /**
     * The home screen, from the activity.
     */
    public ActionBuilder createHomeAction(Activity activity, SearchParamDTO searchParams) {
        return from(activity);
    }

    private static final String SEARCH_FORM = "com.norbevia.android.presentation.search.form.router.SearchFormActivity";
    private static final String GALLERY = "com.norbevia.android.presentation.common.gallery.GalleryActivity";
    private static final String BOOKING_FORM = "com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity";
}
