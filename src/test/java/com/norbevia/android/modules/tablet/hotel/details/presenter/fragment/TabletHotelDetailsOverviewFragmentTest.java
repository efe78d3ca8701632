/*
 * Checks the tablet overview tab: the rating text and disabled controls, the photo strip capped at
 * five, the navigator calls made by its buttons, and a photo tap that opens the photo overlay. The
 * hotel data goes into a HotelDetailsContext, the fragment is added to a recording host activity,
 * and pending transactions and main looper work run before the views are read. The recording host
 * is reused by the facilities test.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.RoomRates;
import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;
import com.norbevia.android.modules.tablet.hotel.details.views.OverviewViewHolder;
import com.norbevia.common.model.details.HotelDescription;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The tablet overview tab shows the rating with one fraction digit and at most five photos; its
 * buttons ask the screen for the other tabs, and a photo opens the full-size overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsOverviewFragmentTest {

    /**
     * Stores each navigator call as a short name in call order, so taps can be checked as one
     * ordered list.
     */
    public static class HostActivity extends Activity implements TabletHotelDetailsNavigator {
        final List<String> shown = new ArrayList<String>();
        @Override public void showRoomsAndRates() { shown.add("rates"); }
        @Override public void showDetails() { shown.add("details"); }
        @Override public void showFacilities() { shown.add("facilities"); }
        @Override public void showGuestReviews() { shown.add("reviews"); }
        @Override public void showPhotoGallery() { shown.add("gallery"); }
        @Override public void showMap() { shown.add("map"); }
    }

    @Test
    public void showsTheOverviewAndHandsTapsToTheScreen() {
        List<HotelPhoto> photos = new ArrayList<HotelPhoto>();
        // Seven photos, two more than the overview shows, so the cap is exercised.
        for (int i = 0; i < 7; i++) {
            HotelPhoto photo = new HotelPhoto();
            photo.setUrl("https://img.example.com/" + i + ".jpg");
            photos.add(photo);
        }
        HotelSummary summary = new HotelSummary();
        // Only the rating value is set in the summary; the description is empty.
        summary.setGuestRatingValue(3.86);
        RoomRates rates = new RoomRates();
        rates.setHotelSummary(summary);
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setDescription(new HotelDescription());
        details.setRoomRates(rates);
        details.setPhotos(photos);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        // The cache directory is passed so the tab can load photos into it.
        TabletHotelDetailsOverviewFragment tab = new TabletHotelDetailsOverviewFragment(context, activity.getCacheDir());
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        OverviewViewHolder views = new OverviewViewHolder(tab.getView());

        // 3.86 rounded to one fraction digit gives 3.9, and the expected text is built with the
        // default locale so its decimal separator matches the locale the test runs under.
        assertEquals(String.format("%.1f", 3.9), views.ratingText.getText().toString());
        // With only a rating value set, both the rating view and the read-reviews button are
        // disabled.
        assertFalse(views.ratingView.isEnabled());
        assertFalse(views.readReviewsButton.isEnabled());
        // Seven photos in, five children out: the strip is capped at five.
        assertEquals(5, views.photoContainer.getChildCount());
        // The three taps must produce gallery, map and details in exactly that order; a tap on the
        // headline asks for the details tab.
        views.galleryButton.performClick();
        views.mapButton.performClick();
        views.headline.performClick();
        assertEquals(java.util.Arrays.asList("gallery", "map", "details"), activity.shown);

        ((android.view.ViewGroup) views.photoContainer.getChildAt(2)).getChildAt(0).performClick();
        // The photo tap commits a transaction that shows the overlay, and it must run before the
        // lookup can find the overlay.
        activity.getFragmentManager().executePendingTransactions();
        // The overlay is found by a tag equal to its class's simple name.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(TabletHotelDetailsPhotoOverlayFragment.class.getSimpleName()));
    }
}
