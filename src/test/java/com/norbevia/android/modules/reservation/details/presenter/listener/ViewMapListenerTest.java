/*
 * Calls the view-map listener three times from one plain host activity, changing only the network
 * state and the stored image between calls. Each outcome is read from the host's queue of started
 * activities or from its latest alert dialog. Robolectric reports a connected network by default,
 * so the first call takes the live branch, and clearing the active network drives the other two.
 */
package com.norbevia.android.modules.reservation.details.presenter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.modules.reservation.map.presenter.OfflineReservationMapActivity;
import com.norbevia.android.modules.reservation.map.presenter.ReservationMapActivity;
import com.norbevia.common.model.common.geolocation.Geolocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The reservation details' view-map button: online it opens the live map at the hotel; offline it
 * opens the stored map image, which the offline map screen shows; offline with no image it says
 * that the map can't be shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMapListenerTest {

    @Test
    public void onlineOpensTheLiveMapOfflineTheStoredImageOrAnError() {
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(details);
        Geolocation hotel = new Geolocation(51.5, -0.12);
        // A small 4-by-3 bitmap is the stored map image; its width, 4, is checked after the
        // offline screen shows it.
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);

        ReservationDetailsListenerFactory.getViewMapListener(hotel, image).onClick(button);
        // getNextStartedActivity removes the intent it returns, so each later branch starts from
        // an empty queue.
        Intent live = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ReservationMapActivity.class.getName(), live.getComponent().getClassName());
        // The extra is compared by equality, so it has to hold a Geolocation equal to the hotel's.
        assertEquals(hotel, live.getSerializableExtra(ReservationMapActivity.HOTEL_LOCATION_EXTRA_KEY));

        ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the listener on its offline path.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        ReservationDetailsListenerFactory.getViewMapListener(hotel, image).onClick(button);
        Intent offline = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(OfflineReservationMapActivity.class.getName(), offline.getComponent().getClassName());
        // The offline intent builds the offline map screen, which has to carry the bitmap through
        // to its image view.
        OfflineReservationMapActivity map = Robolectric.buildActivity(OfflineReservationMapActivity.class, offline).setup().get();
        ImageView shown = (ImageView) map.findViewById(R.id.offline_map_image);
        assertEquals(4, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // Offline and with a null image, nothing is started, and the alert's message is the map
        // error string.
        ReservationDetailsListenerFactory.getViewMapListener(hotel, null).onClick(button);
        assertNull(Shadows.shadowOf(details).getNextStartedActivity());
        assertEquals(details.getString(R.string.res_det_p_reservationmap_txt_error),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
