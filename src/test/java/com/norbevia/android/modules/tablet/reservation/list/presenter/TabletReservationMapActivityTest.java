/*
 * Starts the tablet map screen from different intents and inspects the map dialog it adds to its
 * support fragment manager, tagged with the dialog's class name. The dialog's view is read through
 * MapViewHolder to check the still map, the map frame and the list of rows. Three cases are
 * covered: full hotel details, a bare position, and an intent with no extra. The tests also check
 * that dismissing the dialog ends the screen and that recreating the screen brings the dialog
 * back.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.tablet.hotel.details.viewholder.MapViewHolder;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.ReservationMapDialogFragment;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.details.HotelMapDistanceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The tablet map screen shows the reservation's hotel in a map dialog (a still map here, as the
 * device has no Google Play services), beside the hotel's area and distances when it has them, and
 * closes with the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletReservationMapActivityTest {

    @Test
    public void showsTheHotelsPositionAndDistancesAndClosesWithTheDialog() {
        // The data is nested as the screen reads it: the map goes inside the details, the details
        // go inside the context, and the context travels as one intent extra.
        HotelMap map = new HotelMap();
        map.setGeoloc(new Geolocation(51.5074, -0.1278));
        map.setAreaName("Covent Garden");
        map.setAreaDescription("Theatres and markets");
        HotelMapDistanceGroup group = new HotelMapDistanceGroup();
        group.setLabel("Walking distance");
        // One short-distance group with two destinations, which the second list row is expected to
        // show joined with ", ".
        group.setGroupDestinations(Arrays.asList("Royal Opera House", "British Museum"));
        map.setShortDistanceGroup(group);
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setMap(map);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        Intent intent = new Intent().putExtra(IntentExtraKey.TABLET_HOTEL_DETAILS_CONTEXT.getKey(), context);

        TabletReservationMapActivity activity = Robolectric.buildActivity(TabletReservationMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReservationMapDialogFragment dialog = (ReservationMapDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ReservationMapDialogFragment.class.getName());
        MapViewHolder views = new MapViewHolder(dialog.getView());

        assertEquals(View.VISIBLE, views.staticMap.getVisibility());
        assertEquals(View.GONE, views.mapFrame.getVisibility());
        // The list holds two rows here; each row is a String array, and the destinations sit at
        // index 1 of the second row.
        assertEquals(2, views.listView.getAdapter().getCount());
        assertEquals("Royal Opera House, British Museum", ((String[]) views.listView.getAdapter().getItem(1))[1]);

        // Dismissing the dialog must finish the screen; isFinishing turns true as soon as finish
        // is called.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBarePositionFillsTheWholeDialogAndNoExtraClosesTheScreen() {
        // Only a geolocation extra is given, with no area or distance data, and the list is
        // expected to be hidden.
        Intent intent = new Intent().putExtra(IntentExtraKey.TABLET_RESERVATION_MAP_GEOLOCATION.getKey(), new Geolocation(48.8566, 2.3522));
        TabletReservationMapActivity activity = Robolectric.buildActivity(TabletReservationMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReservationMapDialogFragment dialog = (ReservationMapDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ReservationMapDialogFragment.class.getName());
        MapViewHolder views = new MapViewHolder(dialog.getView());
        assertEquals(View.GONE, views.listView.getVisibility());
        assertEquals(View.VISIBLE, views.staticMap.getVisibility());

        // An intent with no extra at all makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(TabletReservationMapActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void theMapDialogComesBackWhenTheScreenIsRecreated() {
        Intent intent = new Intent().putExtra(IntentExtraKey.TABLET_RESERVATION_MAP_GEOLOCATION.getKey(), new Geolocation(48.8566, 2.3522));
        ActivityController<TabletReservationMapActivity> controller = Robolectric.buildActivity(TabletReservationMapActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one from its saved state; the dialog is
        // found again under the same tag in the new instance's fragment manager, with its still
        // map showing.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ReservationMapDialogFragment dialog = (ReservationMapDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ReservationMapDialogFragment.class.getName());
        assertEquals(View.VISIBLE, new MapViewHolder(dialog.getView()).staticMap.getVisibility());
    }
}
