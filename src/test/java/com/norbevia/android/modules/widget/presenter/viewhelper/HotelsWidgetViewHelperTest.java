/*
 * Checks which screen each widget button sends the launch screen to, and what data it passes
 * along. The helper's setup methods fill a RemoteViews. The test then finds each button's pending
 * intent again by its request code and reads the intent Robolectric stored for it. Request code 3
 * belongs to the search box, 1 to the reservation's details button and 2 to its map button.
 */
package com.norbevia.android.modules.widget.presenter.viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.norbevia.android.presentation.initial.presenter.InitialActivity;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.map.ReservationDetailsMapSubpageActivity;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.widget.ReservationWidgetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The widget's buttons start the launch screen with the screen to open: the search box the search
 * form, a reservation's buttons its details (with the reservation) and its map (with the hotel).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsWidgetViewHelperTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * RemoteViews needs a package and a layout id; the platform's stock list-item layout only
     * gives the helper's calls somewhere to act.
     */
    private final RemoteViews remoteViews = new RemoteViews(RuntimeEnvironment.getApplication().getPackageName(),
            android.R.layout.simple_list_item_1);

    @Test
    public void searchBoxOpensTheSearchForm() {
        // The common elements are set up before the search box, the same order the widget code
        // would use.
        HotelsWidgetViewHelper.setupCommonElements(remoteViews, context);
        HotelsWidgetViewHelper.setupSearch(remoteViews, context);

        // The launch screen's "startScreen" extra holds the fully qualified class name of the
        // screen to open.
        assertEquals(SearchFormActivity.class.getName(), savedIntent(3).getStringExtra("startScreen"));
    }

    @Test
    public void reservationButtonsOpenItsDetailsAndMap() {
        Reservation reservation = new Reservation();
        reservation.setHotelName("Grand");
        HotelDetails hotel = new HotelDetails();
        ReservationDetails details = new ReservationDetails();
        details.setHotel(hotel);
        ReservationWidgetData data = new ReservationWidgetData();
        data.setUpcomingReservation(reservation);
        data.setReservationDetails(details);

        HotelsWidgetViewHelper.setupLastReservation(remoteViews, context, data);

        Intent detailsIntent = savedIntent(1);
        assertEquals(ReservationDetailsActivity.class.getName(), detailsIntent.getStringExtra("startScreen"));
        // assertSame demands the very ReservationDetails object put into the widget data, not an
        // equal one.
        assertSame(details, detailsIntent.getSerializableExtra("model"));
        Intent mapIntent = savedIntent(2);
        assertEquals(ReservationDetailsMapSubpageActivity.class.getName(), mapIntent.getStringExtra("startScreen"));
        assertSame(hotel, mapIntent.getSerializableExtra("hotelDetails"));
    }

    private Intent savedIntent(int requestCode) {
        // FLAG_NO_CREATE makes the lookup return an existing pending intent instead of creating
        // one. Matching uses the request code and the intent's component, action and data, but not
        // its extras, so a bare launch-screen intent finds the helper's intent with all its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, InitialActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // getSavedIntent gives the intent stored when the pending intent was made, extras
        // included.
        return shadowOf(pendingIntent).getSavedIntent();
    }
}
