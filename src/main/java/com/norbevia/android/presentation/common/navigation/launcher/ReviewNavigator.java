/*
 * Builds a view intent for the review page under the app's base address, with the itinerary and
 * reservation ids as query parameters.
 */
package com.norbevia.android.presentation.common.navigation.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;
import com.norbevia.android.util.UrlProvider;

/**
 * The review form of a stay, on the mobile site, for the itinerary and reservation.
 */
public class ReviewNavigator {

    public NavigationTarget openReview(Activity activity, String itineraryId, String reservationId) {
        // With ids 12 and 34, the address becomes the base address followed by
        // /review?itineraryId=12&reservationId=34, each value encoded by the builder.
        Uri uri = Uri.parse(UrlProvider.getBaseUrl() + "/review").buildUpon()
                .appendQueryParameter("itineraryId", itineraryId)
                .appendQueryParameter("reservationId", reservationId)
                .build();
        // False keeps the calling activity open after the review page opens.
        return new NavigationTarget(activity, new Intent(Intent.ACTION_VIEW, uri), false);
    }
}
