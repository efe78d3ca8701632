/*
 * Shows a hotel's location on a Google map inside the hotel details tabs, together with a
 * point-of-interest list and an options view. onCreate reads the context from the intent, builds
 * the view holder and asks the map fragment for its map. When the fragment hands the map over, the
 * callback stores it and draws the marker. When the tab container delivers a context for a
 * different hotel, the marker (once the map is ready), the list and the options listener are
 * rebuilt. showingOptions records whether the options view was opened on request from outside, and
 * that decides what Back does.
 */
package com.norbevia.android.modules.hotel.map.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.modules.common.location.LocationServicesChecker;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseFragmentActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.listener.HotelDetailsContextListener;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.map.presenter.adapter.HotelDetailsMapPoiListAdapter;
import com.norbevia.android.modules.hotel.map.presenter.listener.HotelDetailsMapOptionsClickListener;
import com.norbevia.android.modules.hotel.map.presenter.viewhelper.HotelDetailsMapViewHelper;
import com.norbevia.android.modules.hotel.map.view.HotelMapViews;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;

public class HotelMapV2Activity extends HcomBaseFragmentActivity implements HotelDetailsContextListener {

    private HotelDetailsContext detailsContext;
    /**
     * True when onSwitchToOptions opened the options view; Back then leaves the tab instead of
     * just closing the options.
     */
    private boolean showingOptions;
    /**
     * Holds the views and, once the async callback has run, the map; mapViews.map stays null until
     * then.
     */
    private HotelMapViews mapViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_map_p_map_v2);
        detailsContext = (HotelDetailsContext) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        mapViews = new HotelMapViews(this);
        // Without a map there is no marker. The pin list, listeners and options are still set up
        // below. The map fragment hands its map over once it is ready.
        if (mapViews.mapFragment != null) {
            mapViews.mapFragment.getMapAsync(map -> {
                mapViews.map = map;
                updateMarker();
            });
        } else {
            LocationServicesChecker.check(this);
        }
        setupAdapter();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onDetailsChanged(HotelDetailsContext context) {
        // Contexts are compared by hotel id, so a null context or a new context for the same hotel
        // is ignored.
        if (context != null && !detailsContext.getHotelDetails().getHotelId().equals(context.getHotelDetails().getHotelId())) {
            detailsContext = context;
            // If the map has not arrived yet, the pending async callback draws the marker later
            // from the already updated detailsContext.
            if (mapViews.map != null) {
                updateMarker();
            }
            setupAdapter();
            setupListeners();
        }
    }

    @Override
    public final void onSwitchToOptions(Bundle extras) {
        // Only the presence of the key is checked, not its value.
        if (extras.containsKey(IntentExtraKey.HOTEL_MAP_SWITCH_TO_OPTIONS.getKey())) {
            HotelDetailsMapViewHelper.displayOptionsView(mapViews);
            showingOptions = true;
        } else {
            HotelDetailsMapViewHelper.displayMapView(mapViews);
            showingOptions = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is handled; auto-repeat events from a held key are reported as
        // unhandled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // If the user opened the options with the options button (showingOptions false), Back
        // returns to the map; if options were opened by request, or are not shown, Back goes to
        // the details tab.
        if (HotelDetailsMapViewHelper.isOptionsViewDisplayed(mapViews) && !showingOptions) {
            HotelDetailsMapViewHelper.displayMapView(mapViews);
        } else {
            HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (null != getParent() && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onCreateOptionsMenu(menu);
        }
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        OptionsMenuHelper.setupMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (null != getParent() && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onOptionsItemSelected(item);
        }
        return false;
    }

    private void updateMarker() {
        // Clearing first removes the previous hotel's marker before a new one is added.
        mapViews.map.clear();
        HotelMap map = detailsContext.getHotelDetails().getMap();
        // Latitude and longitude are objects that can be null, and each is checked before LatLng
        // unboxes it, so a partial location falls back to the placeholder.
        if (map != null && map.getGeoloc() != null && map.getGeoloc().getLat() != null
                && map.getGeoloc().getLng() != null) {
            Geolocation geoloc = map.getGeoloc();
            LatLng position = new LatLng(geoloc.getLat(), geoloc.getLng());
            // A hotel with an available room gets the deal pin, and any other hotel gets the
            // default pin.
            int pinResource = detailsContext.hasAvailableRoom() ? R.drawable.ser_res_p_searchresult_pin_deal : R.drawable.ser_res_p_searchresult_pin_default;
            MarkerOptions options = new MarkerOptions();
            options.position(position);
            options.icon(BitmapDescriptorFactory.fromResource(pinResource));
            mapViews.map.addMarker(options);
            // The camera jumps without animation to zoom level 17 on the marker.
            mapViews.map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0F));
            getFragmentManager().beginTransaction().show(mapViews.mapFragment).commit();
            mapViews.getNotAvailableNotice().setVisibility(View.GONE);
        } else {
            // no coordinates: hide the map and show the placeholder view
            getFragmentManager().beginTransaction().hide(mapViews.mapFragment).commit();
            // The placeholder is hidden again once a context with coordinates arrives.
            mapViews.getNotAvailableNotice().setVisibility(View.VISIBLE);
        }
        // The options view is refreshed for the current context in both branches.
        HotelDetailsMapViewHelper.setupOptionsView(mapViews, detailsContext);
    }

    private void setupAdapter() {
        // A new adapter is built for each context, so the list never keeps points from the
        // previous hotel.
        mapViews.getPoiList().setAdapter(new HotelDetailsMapPoiListAdapter(detailsContext.getHotelDetails().getMap(), detailsContext, this));
    }

    private void setupListeners() {
        // The listener captures the context at this moment, which is why onDetailsChanged installs
        // a new one.
        mapViews.getMapOptionsButton().setOnClickListener(new HotelDetailsMapOptionsClickListener(mapViews, detailsContext));
    }

    @Override
    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

}
