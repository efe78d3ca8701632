/*
 * Shows an embedded map page in a WebView and drives it by loading javascript: URLs, while keeping
 * the map's center, corners and zoom in fields. initMap must run first: it seeds that state,
 * possibly from saved search-map state, enables JavaScript, registers the native bridge and loads
 * the local page. When the page finishes loading, it is set up with a JSON config. Later calls
 * send data to page functions as strings escaped to fit inside a double-quoted JavaScript literal.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbevia.android.core.json.converter.GeoJsonConverter;
import com.norbevia.android.core.json.converter.MapConverter;
import com.norbevia.android.common.settings.IntentActionResolver;
import com.norbevia.android.common.settings.IntentActions;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.search.result.presenter.map.view.state.SearchMapState;
import com.norbevia.android.modules.web.embeddedmap.model.EmbeddedMapConfig;
import com.norbevia.android.modules.web.embeddedmap.bridge.MapsNativeBridge;
import com.norbevia.android.modules.web.embeddedmap.presenter.EmbeddedMapPresenter;

import java.util.Locale;

public class MapWebView extends WebView implements EmbeddedMapPresenter {
	/**
	 * Serializes geolocations and the map config into the strings handed to the page's setup,
	 * setCenter and setViewPort functions.
	 */
	final MapConverter converter = new GeoJsonConverter();

	/**
	 * the south west corner of the map
	 */
	private Geolocation southWest;

	/**
	 * the north east corner of the map
	 */
	private Geolocation northEast;

	/**
	 * the center of the map
	 */
	Geolocation center;

	/**
	 * Set to 17 by initMap unless saved state gives another level.
	 */
	int zoom;

	public MapWebView(Context context) {
		this(context, null);
	}

	public MapWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void initMap(MapsNativeBridge bridge, final Geolocation center) {
		this.center = center;
		// Without a saved view both corners equal the center, so the viewport is a single point
		// until saved state or the setters replace it.
		northEast = this.center;
		southWest = this.center;
		zoom = 17;

		SearchMapState state = new SearchMapState();
		if (state.hasSavedView()) {
			// if the view exists, initialize with the view
			this.center = state.getCenter();
			// The pair holds the southwest corner first and the northeast corner second.
			Pair<Geolocation, Geolocation> viewPort = state.getViewPort();
			this.northEast = viewPort.second;
			this.southWest = viewPort.first;
			// The cast truncates toward zero, so a saved level of 14.7 becomes 14.
			this.zoom = (int) state.getZoomLevel();
		}

		getSettings().setJavaScriptEnabled(true);
		// JavaScript and the bridge are set up before the page load below, so the page can reach
		// "MapsNativeInterface" from its first script.
		addJavascriptInterface(bridge, "MapsNativeInterface");

		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// call api to initialize map
				EmbeddedMapConfig cfg = new EmbeddedMapConfig(MapWebView.this.center, zoom,
						Locale.getDefault().getLanguage(),
						IntentActionResolver.resolve(IntentActions.WEB_GOOGLE_APIS_URL));
				// The config reads the center field when loading finishes, not the parameter.
				// Backslashes are escaped before quotes: a"b becomes a\"b, but in the reverse
				// order the added backslash would be doubled to a\\"b and the quote would end the
				// literal.
				view.loadUrl(String.format("javascript:setup(\"%1$s\")",
						converter.convert(cfg).replace("\\", "\\\\").replace("\"", "\\\"")));
			}
		});
		// The page must finish loading before setup runs, which the client above handles.
		loadUrl("file:///android_asset/map/maps.html");
	}

	@Override
	public final void moveCenter(Geolocation geo) {
		center = geo;
		// Unlike setCenter2, this both records the center and pans the page map.
		loadUrl(String.format("javascript:setCenter(\"%1$s\")",
				converter.convert(geo).replace("\\", "\\\\").replace("\"", "\\\"")));
	}

	@Override
	public final void setDefaultZoom() {
		// Only the page zoom changes; the zoom field keeps its value.
		loadUrl(String.format("javascript:setZoom(%1$d)", 17));
	}

	@Override
	public final void setViewPort2(Geolocation pointSW, Geolocation pointNE) {
		// Corners go southwest first, then northeast; the corner fields are not updated here.
		loadUrl(String.format("javascript:setViewPort(\"%1$s\", \"%2$s\")",
				converter.convert(pointSW).replace("\\", "\\\\").replace("\"", "\\\""),
				converter.convert(pointNE).replace("\\", "\\\\").replace("\"", "\\\"")));
	}

	@Override
	public final void addHotelMarker2(String hotel) {
		// The hotel string is passed through as given, only escaped; a null string throws
		// NullPointerException.
		loadUrl(String.format("javascript:addHotelMarker(\"%1$s\")",
				hotel.replace("\\", "\\\\").replace("\"", "\\\"")));
	}

	public final void addNeighborhoodMarker2(String n) {
		loadUrl(String.format("javascript:addNeighborhoodMarker(\"%1$s\")",
				n.replace("\\", "\\\\").replace("\"", "\\\"")));
	}

	@Override
	public final void addCurrentLocationMarker2(String l) {
		loadUrl(String.format("javascript:addCurrentLocationMarker(\"%1$s\")",
				l.replace("\\", "\\\\").replace("\"", "\\\"")));
	}

	@Override
	public final void selectHotelMarker2(long id) {
		// The id is written as a bare number, so no escaping is needed.
		loadUrl(String.format("javascript:selectHotelMarker(%1$d)", id));
	}

	public final void hideHotels2() {
		loadUrl("javascript:hideHotels()");
	}

	public final void hideNeighborhoods2() {
		loadUrl("javascript:hideNeighborhoods()");
	}

	public final Geolocation getSouthWest() {
		return southWest;
	}

	@Override
	public final void setSouthWest(Geolocation pointSW) {
		// These setters only record state and send nothing to the page.
		southWest = pointSW;
	}

	public final Geolocation getNorthEast() {
		return northEast;
	}

	@Override
	public final void setNorthEast(Geolocation pointNE) {
		northEast = pointNE;
	}

	@Override
	public final Geolocation getCenter() {
		return center;
	}

	@Override
	public final void setCenter2(Geolocation point) {
		center = point;
	}

	@Override
	public final int getZoom() {
		return zoom;
	}

	@Override
	public final void setZoom2(int zoom) {
		this.zoom = zoom;
	}
}
