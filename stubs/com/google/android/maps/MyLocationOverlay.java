// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/** Shows the device's location, taken from the LocationManager, as a dot on the map. */
public class MyLocationOverlay extends Overlay implements LocationListener {

    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;

    private final Context context;
    private final MapView mapView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean myLocationEnabled;
    private Location lastFix;

    public MyLocationOverlay(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        paint.setColor(Color.BLUE);
    }

    /** Starts listening to the enabled location providers; false when none could be used. */
    public synchronized boolean enableMyLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        boolean any = false;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (lastFix == null || known.getTime() > lastFix.getTime())) {
                    lastFix = known;
                }
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                any = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for this provider, or no such provider on the device.
            }
        }
        myLocationEnabled = any;
        return any;
    }

    public synchronized void disableMyLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        myLocationEnabled = false;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getLastFix() {
        return lastFix;
    }

    /** The last known location, or null when there is none yet. */
    public GeoPoint getMyLocation() {
        Location fix = lastFix;
        if (fix == null) {
            return null;
        }
        return new GeoPoint((int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6));
    }

    @Override
    public void onLocationChanged(Location location) {
        lastFix = location;
        mapView.postInvalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        GeoPoint point = getMyLocation();
        if (shadow || point == null) {
            return;
        }
        Point at = mapView.getProjection().toPixels(point, null);
        // Only a fixed-size dot is drawn. The add-on's drawMyLocation also draws a circle that
        // shows the fix's accuracy.
        canvas.drawCircle(at.x, at.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
    }
}
