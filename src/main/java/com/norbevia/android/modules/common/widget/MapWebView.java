/*
 * Shows a map page from the app's assets in a web view and drives it through javascript: URLs.
 * loadMap fixes center, zoom and bounds, preferring a MapBoundsProvider's saved state, and exposes
 * mapApi to the page. Once the page finishes, it calls setup with the serialized init data and
 * then notifies the loaded callback. The methods ending in 2 push center, zoom, viewport and
 * markers into the page, while the plain getters and setters only hold Java-side values, which the
 * span methods read.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.serialization.HotelPinFactory;
import com.norbevia.android.serialization.JsonSerializer;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.search.result.presenter.map.common.bounds.MapBoundsProvider;
import com.norbevia.android.modules.web.embeddedmap.api.EmbeddedMapApi;
import com.norbevia.android.modules.web.embeddedmap.model.MapInitData;
import com.norbevia.android.modules.web.embeddedmap.presenter.EmbeddedMapView;

import java.util.Locale;

public class MapWebView extends WebView implements EmbeddedMapView {

    /**
     * Default origin for the two shorter loadMap overloads.
     */
    private static final Point ORIGIN = new Point(0, 0);

    private Geolocation center;

    private final JsonSerializer serializer = new HotelPinFactory();
    private int zoomLevel;
    private MapCallback mapLoadedCallback;
    private Geolocation neBound;
    private Geolocation swBound;

    public MapWebView(Context context) {
        this(context, null);
    }

    public MapWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadMap(final EmbeddedMapApi mapApi, final Geolocation center) {
        // Uses zoom 17 and the shared ORIGIN point.
        loadMap(mapApi, center, 17, ORIGIN);
    }

    public void loadMap(final EmbeddedMapApi mapApi, final Geolocation center, final Point origin) {
        loadMap(mapApi, center, 17, origin);
    }

    public void loadMap(final EmbeddedMapApi mapApi, final Geolocation center, final int zoom,
            final Point origin) {
        // Both bounds start collapsed onto the center, so both spans are 0 until saved state or
        // the bound setters supply real corners.
        this.center = center;
        this.neBound = center;
        this.swBound = center;
        this.zoomLevel = zoom;

        final MapBoundsProvider provider = new MapBoundsProvider();

        // Saved state overrides the given center and zoom. Its pair is (southwest, northeast), and
        // the zoom is truncated, so 14.8 becomes 14.
        if (provider.hasMapState()) {
            this.center = provider.getCenter();
            Pair<Geolocation, Geolocation> bounds = provider.getBounds();
            this.neBound = bounds.second;
            this.swBound = bounds.first;
            this.zoomLevel = (int) provider.getZoom();
        }

        // JavaScript must be enabled before the page loads, so both the bridge and the javascript:
        // calls below can run. The page reaches mapApi under the name MapsNativeInterface.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(mapApi, "MapsNativeInterface");
        // setup must exist in the page before it can be called, so it is sent only from
        // onPageFinished. center and zoomLevel are read at that moment, so setters called between
        // loadMap and page finish change what setup receives.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                MapInitData initData = new MapInitData(MapWebView.this.center, zoomLevel, Locale.getDefault()
                        .getLanguage(), ConfigManager.getValue(ConfigKey.WEB_GOOGLE_APIS_URL), origin);
                // Backslashes are doubled before quotes are escaped, so the JSON stays one
                // JavaScript string literal. Swapping the order would double the backslashes just
                // added for the quotes. For example, {"a":1} is sent as {\"a\":1}.
                view.loadUrl(String.format("javascript:setup(\"%1$s\")",
                        serializer.serialize(initData).replace("\\", "\\\\").replace("\"", "\\\"")));
                if (mapLoadedCallback != null) {
                    mapLoadedCallback.onMapLoaded();
                }
            }
        });
        // The page is loaded last, after the client is installed, so its finish event reaches that
        // client.
        loadUrl("file:///android_asset/map/maps.html");
    }

    @Override
    public void setCenter2(Geolocation geolocation) {
        this.center = geolocation;
        // Updates the stored center as well as the page, whereas setMapCenter only stores it.
        loadUrl(String.format("javascript:setCenter(\"%1$s\")", serializer.serialize(geolocation)
                .replace("\\", "\\\\").replace("\"", "\\\"")));
    }

    @Override
    public void setZoom2(int zoom) {
        // A number goes in unquoted, so nothing needs escaping; the same holds for
        // selectHotelMarker2.
        loadUrl(String.format("javascript:setZoom(%1$d)", zoom));
    }

    @Override
    public void setViewPort2(Geolocation swCorner, Geolocation neCorner) {
        // Both corners are serialized and escaped like the init data, southwest first.
        loadUrl(String.format("javascript:setViewPort(\"%1$s\", \"%2$s\")", serializer.serialize(swCorner)
                .replace("\\", "\\\\").replace("\"", "\\\""), serializer.serialize(neCorner)
                .replace("\\", "\\\\").replace("\"", "\\\"")));
    }

    @Override
    public void addHotelMarker2(String marker) {
        // The marker text is not serialized here, only escaped so it fits inside the quoted
        // argument.
        loadUrl(String.format("javascript:addHotelMarker(\"%1$s\")",
                marker.replace("\\", "\\\\").replace("\"", "\\\"")));
    }

    public void addNeighborhoodMarker2(String marker) {
        loadUrl(String.format("javascript:addNeighborhoodMarker(\"%1$s\")",
                marker.replace("\\", "\\\\").replace("\"", "\\\"")));
    }

    @Override
    public void addCurrentLocationMarker2(String marker) {
        loadUrl(String.format("javascript:addCurrentLocationMarker(\"%1$s\")",
                marker.replace("\\", "\\\\").replace("\"", "\\\"")));
    }

    @Override
    public void selectHotelMarker2(long hotelId) {
        loadUrl(String.format("javascript:selectHotelMarker(%1$d)", hotelId));
    }

    /**
     * These calls have no arguments and therefore nothing to escape.
     */
    public void hideHotels2() {
        loadUrl("javascript:hideHotels()");
    }

    public void hideNeighborhoods2() {
        loadUrl("javascript:hideNeighborhoods()");
    }

    public Geolocation getSwBound() {
        return swBound;
    }

    /**
     * Only stores the corner; the page is not told. The span methods read it.
     */
    @Override
    public void setSwBound(Geolocation swBound) {
        this.swBound = swBound;
    }

    public Geolocation getNeBound() {
        return neBound;
    }

    @Override
    public void setNeBound(Geolocation neBound) {
        this.neBound = neBound;
    }

    @Override
    public Geolocation getMapCenter() {
        return this.center;
    }

    @Override
    public void setMapCenter(Geolocation mapCenter) {
        this.center = mapCenter;
    }

    @Override
    public int getZoomLevel() {
        return this.zoomLevel;
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Northeast minus southwest in micro-degrees; for example, 48,100,000 and 48,000,000 give
     * 100,000. Both bounds must be set first, by loadMap or the setters, since they start null.
     */
    public int getLatitudeSpan() {
        return this.neBound.getLatInMicroDegrees() - this.swBound.getLatInMicroDegrees();
    }

    /**
     * The same subtraction, applied to longitude.
     */
    public int getLongitudeSpan() {
        return this.neBound.getLngInMicroDegrees() - this.swBound.getLngInMicroDegrees();
    }

    /**
     * The callback is read when the page finishes loading, so it must be set before then to be
     * notified for that load.
     */
    public void setMapLoadedCallback(MapCallback mapLoadedCallback) {
        this.mapLoadedCallback = mapLoadedCallback;
    }

}
