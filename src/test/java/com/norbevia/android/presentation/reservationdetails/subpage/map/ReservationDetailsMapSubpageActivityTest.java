/*
 * Prepares a maps app and a GPS location in Robolectric's shadows, then builds the map subpage for
 * stay s-4711. It checks the hotel's name, both coordinate labels, the reported page name and the
 * intent the directions control starts. All shadow setup is done before the activity is built. A
 * second test marks the intent as coming from a deep link and presses back.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The signed-in user's stay: the map page places its hotel from the servers and reports the page;
 * on a device with a maps app and the user's location, directions route from there to the hotel.
 * Opened from a deep link, back goes to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsMapSubpageActivityTest extends ReservationSubpageTest {

    @Test
    public void placesTheStaysHotelAndRoutesToIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers an activity that resolves a view intent on a maps directions URL; with it in
        // place, the directions control is expected to be visible in the check below.
        ResolveInfo mapsApp = new ResolveInfo();
        mapsApp.activityInfo = new ActivityInfo();
        mapsApp.activityInfo.packageName = "maps.app";
        mapsApp.activityInfo.name = "maps.app.Route";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=0.000000,0.000000&daddr=0.000000,0.000000")), mapsApp);
        // The location permission, an enabled GPS provider and a last known location of 41.15,
        // -8.62 together give the page a user position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location user = new Location(LocationManager.GPS_PROVIDER);
        user.setLatitude(41.15);
        user.setLongitude(-8.62);
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, user);

        ReservationDetailsMapSubpageActivity page = Robolectric.buildActivity(ReservationDetailsMapSubpageActivity.class,
                stayIntent(ReservationDetailsMapSubpageActivity.class, "s-4711")).setup().get();
        TextView hotelPosition = page.findViewById(R.id.map_subpage_hotel_position);
        // The hotel position label fills after setup, so this waits until it has text before any
        // label is read.
        idleUntil(() -> hotelPosition.getText().length() > 0);

        assertEquals("Old Town Suites", ((TextView) page.findViewById(R.id.map_subpage_hotel_name)).getText().toString());
        // Coordinates show with four decimals: the user location 41.15, -8.62 reads back as
        // 41.1500, -8.6200 on the next line.
        assertEquals("41.1413, -8.6110", hotelPosition.getText().toString());
        assertEquals("41.1500, -8.6200", ((TextView) page.findViewById(R.id.map_subpage_user_position)).getText().toString());
        assertEquals("reservation details: map", app().reportingService().getValues().get("Page"));

        View directions = page.findViewById(R.id.map_subpage_directions);
        assertEquals(View.VISIBLE, directions.getVisibility());
        directions.performClick();
        String route = shadowOf(page).getNextStartedActivity().getDataString();
        // The route URL uses six decimals, with the user as saddr and the hotel as daddr: 41.15
        // becomes 41.150000 and the hotel's 41.1413 becomes 41.141300. The URL itself is the
        // assertion message, so a mismatch prints it.
        assertTrue(route, route.endsWith("saddr=41.150000,-8.620000&daddr=41.141300,-8.611000"));
    }

    @Test
    public void backFromADeepLinkGoesHome() throws Exception {
        // Only the FROM_DEEPLINK flag differs from the first test's intent.
        Intent intent = stayIntent(ReservationDetailsMapSubpageActivity.class, "s-4711")
                .putExtra(IntentExtraKey.FROM_DEEPLINK.getKey(), true);
        ReservationDetailsMapSubpageActivity page = Robolectric.buildActivity(ReservationDetailsMapSubpageActivity.class, intent).setup().get();

        page.onBackPressed();

        // Back starts the home activity, and the page is checked to still be running afterwards
        // rather than finishing.
        assertEquals(HomePageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(page.isFinishing());
    }
}
