package com.norbevia.android.modules.tablet.review.presenter.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the review form of a stay: the booking's review page, in the browser screen.
 */
public final class ReviewLauncher {

    private ReviewLauncher() {
    }

    public static void openReview(Activity activity, String reviewUrl, String itineraryId) {
        Intent intent = new Intent(activity, EmbeddedBrowserActivity.class);
        intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), reviewUrl);
        intent.putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), itineraryId);
        activity.startActivity(intent);
    }
}
