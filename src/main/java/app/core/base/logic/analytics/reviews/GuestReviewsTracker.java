package app.core.base.logic.analytics.reviews;

import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import timber.log.Timber;

/**
 * Omniture tracking of the guest reviews page: its first page view and each later page of reviews,
 * logged with the page number that the tracking data holds.
 */
public class GuestReviewsTracker {

    public void trackPageView(AboutHotelData data) {
        track("Guest Reviews", data);
    }

    public void trackNextPage(AboutHotelData data) {
        track("Guest Reviews Next Page", data);
    }

    private void track(String name, AboutHotelData data) {
        Timber.d("Omniture: %s (page %s)", name, data.getPageNumber());
    }
}
