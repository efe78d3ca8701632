/*
 * Opens the trip map screen with a point and the deep-link flag in its intent. It checks the
 * toolbar title and that a map view sits in the holder. It then presses back to confirm that the
 * screen starts an up intent and finishes instead of simply closing.
 */
package com.norbevia.android.presentation.trips.details.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.norbevia.android.R;
import com.norbevia.android.logic.geolocation.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The trip map screen shows a map of the point its intent carries; opened from a deep link, back
 * goes up to the app instead of leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsMapActivityTest {

    @Test
    public void showsTheTripsPointAndGoesUpFromADeepLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsMapActivity.class)
                .putExtra(ExtraKey.TRIP_MAP_GEOLOCATION.getKey(), new GeoPoint(51.5, -0.12))
                .putExtra(ExtraKey.FROM_DEEPLINK.getKey(), true);
        TripDetailsMapActivity screen = Robolectric.buildActivity(TripDetailsMapActivity.class, intent).setup().get();

        // The title reuses the string resource of the search results' map menu item.
        assertEquals(screen.getString(R.string.ser_m_searchresult_menuitem_map_text), screen.getToolbar().getTitle().toString());
        ViewGroup holder = screen.findViewById(R.id.map_holder);
        // The map view is added in code as the holder's first child.
        assertTrue(holder.getChildAt(0) instanceof MapView);

        // Back from a deep link starts another activity and finishes this one.
        screen.onBackPressed();

        Intent up = shadowOf(screen).getNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TOP is tested as one bit among the intent's flags.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }
}
