/*
 * Checks the tablet photo gallery tab: one grid cell per photo, a column count taken from
 * resources, and a thumbnail tap that opens the photo overlay. The context holds six photos, the
 * fragment is added to a bare Activity, and pending transactions and main looper work run before
 * the fragment's root view is used as the grid.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.model.details.HotelPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The tablet photo gallery tab shows a thumbnail a photo in its grid; a tapped thumbnail opens the
 * full-size photo overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsPhotoGalleryFragmentTest {

    /**
     * Six photos, so the adapter count can be compared with a known number.
     */
    @Test
    public void showsTheHotelsPhotosAndOpensTheTappedOne() {
        List<HotelPhoto> photos = new ArrayList<HotelPhoto>();
        for (int i = 0; i < 6; i++) {
            HotelPhoto photo = new HotelPhoto();
            photo.setUrl("https://img.example.com/" + i + ".jpg");
            photos.add(photo);
        }
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setPhotos(photos);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The cache directory is passed so the tab can store the thumbnails it loads.
        TabletHotelDetailsPhotoGalleryFragment tab = new TabletHotelDetailsPhotoGalleryFragment(context, activity.getCacheDir());
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is itself the GridView.
        GridView grid = (GridView) tab.getView();
        ListAdapter adapter = grid.getAdapter();

        // One adapter entry per photo: six photos give six cells.
        assertEquals(6, adapter.getCount());
        // The expected count is read from the same integer resource, so the test follows whatever
        // the resource qualifiers choose for the test device.
        assertEquals(activity.getResources().getInteger(R.integer.tab_hot_det_p_photogallery_columns), grid.getNumColumns());
        // getView builds a fresh row for position 4 outside the grid's own layout, and the
        // thumbnail inside it is found by id.
        View thumbnail = adapter.getView(4, null, grid).findViewById(R.id.hot_pho_p_thumbnail);
        thumbnail.performClick();
        // The tap commits the overlay's transaction, which must run before the lookup by the
        // overlay's simple class name.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(TabletHotelDetailsPhotoOverlayFragment.class.getSimpleName()));
    }
}
