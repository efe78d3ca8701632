/*
 * Each test gets a fresh service, grants both location permissions, enables only the GPS provider
 * in the shadow location manager, and registers an observer that appends every notified value to a
 * list. The tests then call lookupLocation and supply either a stored last-known fix, a simulated
 * new fix or nothing. Main looper time is advanced where needed, so that delivered fixes and the
 * timeout run. A Geolocation in the list is a reported fix, and a null entry means the service
 * reported none.
 */
package com.norbevia.android.modules.common.geolocation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.common.model.common.geolocation.Geolocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Observers get the last known fix, else the first new one, else none once the configured timeout
 * passes; none when location is not allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class GeolocationServiceTest {

    /**
     * The application context, used both for the system services and as the lookup's context.
     */
    private Application context;
    /**
     * Shadow of the system location manager, used to store last-known fixes and to simulate new
     * ones.
     */
    private ShadowLocationManager locations;
    /**
     * Every value the service notifies, in order; null entries are the service's "no location"
     * result.
     */
    private final List<Object> notified = new ArrayList<>();
    /**
     * JUnit creates a new test instance for each test, so each test gets its own service and
     * observer list.
     */
    private final GeolocationService service = new GeolocationService();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any lookup.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Only GPS is enabled, and every fix in these tests comes from that provider.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // java.util.Observer lambda: the observable itself is ignored and only the notified value
        // is kept.
        service.addObserver((observable, value) -> notified.add(value));
    }

    /**
     * Builds a fix for the given provider with only latitude and longitude set.
     */
    private static Location location(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void lastKnownFixIsReportedAtOnce() {
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 47.5, 19.04));

        // The last-known fix is reported during the call itself, with no looper idling.
        service.lookupLocation(context);

        assertEquals(1, notified.size());
        Geolocation geolocation = (Geolocation) notified.get(0);
        assertEquals(47.5, geolocation.getLat(), 1e-6);
        assertEquals(19.04, geolocation.getLng(), 1e-6);
    }

    @Test
    public void withoutAKnownFixTheFirstNewOneIsReported() {
        service.lookupLocation(context);
        // With no stored fix, the call returns without notifying and waits for a new fix.
        assertTrue(notified.isEmpty());

        locations.simulateLocation(location(LocationManager.GPS_PROVIDER, 51.5, -0.12));
        // The simulated fix is delivered through the main looper, so idling it is what reaches the
        // service.
        ShadowLooper.idleMainLooper();

        assertEquals(1, notified.size());
        assertEquals(51.5, ((Geolocation) notified.get(0)).getLat(), 1e-6);
    }

    @Test
    public void aNewFixIsNotFollowedByNoneAtTheTimeout() {
        service.lookupLocation(context);
        locations.simulateLocation(location(LocationManager.GPS_PROVIDER, 51.5, -0.12));
        // Runs past the whole 30 s timeout after a fix has arrived, to show that the timeout adds
        // no second, null entry.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertEquals(1, notified.size());
        assertEquals(51.5, ((Geolocation) notified.get(0)).getLat(), 1e-6);
    }

    @Test
    public void withoutAFixTheConfiguredTimeoutReportsNone() {
        service.lookupLocation(context);

        // GPS_LOCATION_TIMEOUT of config.xml: 30000 ms
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertTrue(notified.isEmpty());
        // 29 s plus 1 s reaches the 30000 ms timeout, and only then is the null result notified.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, notified.size());
        assertNull(notified.get(0));
    }

    @Test
    public void locationNotAllowedReportsNone() {
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 47.5, 19.04));
        // With location use turned off, the lookup reports null even though a last-known fix is
        // stored.
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, Boolean.FALSE, context);

        service.lookupLocation(context);

        assertEquals(1, notified.size());
        assertNull(notified.get(0));
    }
}
