/*
 * Checks that the tablet photo overlay pages over all the hotel's photos, starts at the index it
 * was given, and removes itself when a page is tapped. Three photos go into the context, the
 * overlay is shown with a start index of 1, and pending transactions and main looper work run
 * before the root view is read as a SafeViewPager, and again after the tap before the removal is
 * checked.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.widget.SafeViewPager;
import com.norbevia.common.model.details.HotelPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The tablet photo overlay pages through the hotel's photos from the one tapped, and a tap on a
 * photo closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsPhotoOverlayFragmentTest {

    @Test
    public void opensAtTheTappedPhotoAndClosesOnATap() {
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        // Three photos, so index 1 is a middle page with a neighbour on each side.
        details.setPhotos(Arrays.asList(photo("http://127.0.0.1:9/a.jpg"), photo("http://127.0.0.1:9/b.jpg"), photo("http://127.0.0.1:9/c.jpg")));
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The second argument is the start index; the cache directory is for the loaded images.
        TabletHotelDetailsPhotoOverlayFragment overlay = new TabletHotelDetailsPhotoOverlayFragment(context, 1, activity.getCacheDir());
        // The tag "photos" is only the tag for this show; the test reads the overlay through its
        // own reference, not by tag.
        overlay.show(activity.getFragmentManager(), "photos");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // The overlay's root view is itself the pager.
        SafeViewPager pager = (SafeViewPager) overlay.getView();
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts at the index passed in, 1, not at 0.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(overlay.isAdded());

        // The child at 0 is the first page view the pager laid out, not necessarily the current
        // item; a tap on it is enough to close the overlay.
        pager.getChildAt(0).performClick();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // The removal commits a transaction that runs only after the pending work and the looper
        // pass above.
        assertFalse(overlay.isAdded());
    }

    /**
     * Builds a photo holding only its URL, the one field the overlay uses in this test.
     */
    private static HotelPhoto photo(String url) {
        HotelPhoto photo = new HotelPhoto();
        photo.setUrl(url);
        return photo;
    }
}
