/*
 * Checks the tablet map tab for a hotel that has map data and for one that has none. Each test
 * builds a HotelDetailsContext, adds the fragment to a bare Activity (so the tab needs no
 * navigator host), then runs pending transactions and drains the main looper before reading views
 * through a MapViewHolder.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.tablet.hotel.details.views.MapViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tablet hotel map tab shows the hotel's position (a still map here, as the device has no
 * Google Play services) beside the area's description.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsMapFragmentTest {

    /**
     * One map entry with a position, an area name and an area description.
     */
    @Test
    public void showsTheHotelsPositionBesideItsArea() {
        HotelMap map = new HotelMap();
        // Any coordinates serve; the test checks only that the map view is shown, not where it
        // points.
        map.setGeoloc(new Geolocation(41.3851, 2.1734));
        map.setAreaName("Gothic Quarter");
        map.setAreaDescription("Old town lanes");
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setMap(map);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        // A bare Activity is enough, because the map tab does not require its host to implement
        // the navigator.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TabletHotelDetailsMapFragment tab = new TabletHotelDetailsMapFragment(context);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        MapViewHolder views = new MapViewHolder(tab.getView());

        // The map and the distance list are both visible when map data is present.
        assertEquals(View.VISIBLE, views.staticMap.getVisibility());
        assertEquals(View.VISIBLE, views.distanceList.getVisibility());
        // With one area set, the distance list adapter holds one entry.
        assertEquals(1, views.distanceList.getAdapter().getCount());
        // The container's LinearLayout weight must be exactly 2 (tolerance 0), which fixes how it
        // shares its row with its sibling views.
        assertEquals(2f, ((LinearLayout.LayoutParams) views.container.getLayoutParams()).weight, 0f);
        // Checks that binding did not stop the fragment before it reached the resumed state.
        assertTrue(tab.isResumed());
    }

    @Test
    public void showsAHotelWithoutMapData() {
        // The details object has no map at all, the case the second test covers.
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(new HotelDetailsRemoteResult());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TabletHotelDetailsMapFragment tab = new TabletHotelDetailsMapFragment(context);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // Without map data the distance list is GONE, so it takes no layout space.
        assertEquals(View.GONE, new MapViewHolder(tab.getView()).distanceList.getVisibility());
        // A missing map must not keep the fragment from resuming.
        assertTrue(tab.isResumed());
    }
}
