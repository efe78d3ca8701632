/*
 * Drives the reservation map screen under Robolectric with a hotel position passed as an intent
 * extra. Setup registers a created HotelsSpiceService binder, so the screen's bind to that
 * component is answered, and grants fine location. The GPS provider is enabled before the screen
 * is built. The test clicks navigate and reads the recorded intent. It then clicks directions,
 * simulates a GPS fix afterwards so that the listener registered by the click can receive it, and
 * idles the main looper before reading the button label.
 */
package com.norbevia.android.modules.reservation.map.nativemap.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reservation's map screen hands the hotel's place to the navigation app, and its directions
 * button asks for the user's place and then offers to hide the route.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeReservationMapActivityTest {

    @Before
    public void bindSpiceService() {
        // Robolectric does not run a real bind. Registering the binder returned by onBind makes a
        // bind for this component name get that binder.
        Application app = RuntimeEnvironment.getApplication();
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
        // Without this grant, a request for the user's location would meet a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void navigatesToTheHotelAndShowsTheRouteFromTheUsersPlace() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is switched on before the screen exists, so any provider check the screen
        // makes at start sees GPS as available.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app, NativeReservationMapActivity.class)
                .putExtra(IntentExtraKey.HOTEL_LOCATION_EXTRA_KEY.getKey(), new Geolocation(38.7077, -9.1365));
        NativeReservationMapActivity screen = Robolectric.buildActivity(NativeReservationMapActivity.class, intent).setup().get();
        Button directions = (Button) screen.findViewById(R.id.res_det_p_reservationmap_btn_directions);
        Button navigate = (Button) screen.findViewById(R.id.res_det_p_reservationmap_btn_navigate);
        // Both buttons are enabled once setup has run.
        assertTrue(directions.isEnabled());
        assertTrue(navigate.isEnabled());

        navigate.performClick();
        // getNextStartedActivity returns the intent the click passed to startActivity and takes it
        // off the queue.
        Intent navigation = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The query is the hotel's latitude and longitude joined by a comma. For example, 38.7077
        // and -9.1365 give q=38.7077,-9.1365.
        assertEquals("google.navigation:q=38.7077,-9.1365", navigation.getDataString());

        directions.performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.7223);
        here.setLongitude(-9.1393);
        // A Location's time is zero unless set, so the fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        // The fix is simulated only after the directions click, so the listener that click
        // registered is there to receive it.
        shadowOf(locations).simulateLocation(here);
        // Runs the work the fix queued on the main thread before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Compared with the string resource rather than a literal, so the check follows the app's
        // own text.
        assertEquals(app.getString(R.string.res_det_p_reservationmap_btn_hide_directions), directions.getText().toString());
    }
}
