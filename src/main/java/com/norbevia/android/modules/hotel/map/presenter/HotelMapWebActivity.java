/*
 * Web-based variant of the hotel map tab, showing the map in an embedded browser map view together
 * with a pin list and an options view. onCreate reads the context from the intent, looks up the
 * views from the window, loads the map, fills the list, sets the options button listener and
 * attaches the options controller. A context for a different hotel repeats the load, list and
 * listener steps. As in the native map tab, showingOptions decides whether Back closes the options
 * or returns to the details tab.
 */
package com.norbevia.android.modules.hotel.map.presenter;

import android.os.Bundle;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.listener.HotelDetailsContextListener;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.map.presenter.adapter.MapPinAdapter;
import com.norbevia.android.modules.hotel.map.presenter.listener.MapClickListener;
import com.norbevia.android.modules.hotel.map.presenter.options.MapOptionsController;
import com.norbevia.android.modules.hotel.map.view.HotelMapWebViews;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.modules.web.embeddedmap.presenter.MapsEmbeddedBrowserActivity;

public class HotelMapWebActivity extends MapsEmbeddedBrowserActivity implements HotelDetailsContextListener {

    HotelMapWebViews mapViews;
    HotelDetailsContext detailsContext;
    /**
     * True when onSwitchToOptions opened the options; Back then returns to the details tab instead
     * of hiding them.
     */
    private boolean showingOptions;

    @Override
    public final void onDetailsChanged(HotelDetailsContext context) {
        if (context != null && !detailsContext.getHotelDetails().getHotelId().equals(context.getHotelDetails().getHotelId())) {
            detailsContext = context;
            // The web map view exists from onCreate onward, so the map is reloaded right away,
            // with no wait for a map callback.
            updateMap();
            setupAdapter();
            setupListeners();
        }
    }

    @Override
    public final void onSwitchToOptions(Bundle extras) {
        // Only the presence of the key matters, not its value.
        if (extras.containsKey(IntentExtraKey.HOTEL_MAP_SWITCH_TO_OPTIONS.getKey())) {
            MapOptionsController.show(mapViews);
            showingOptions = true;
        } else {
            MapOptionsController.hide(mapViews);
            showingOptions = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Options opened with the map button (showingOptions false) are closed by Back; otherwise
        // the details tab is launched.
        if (MapOptionsController.isShowing(mapViews) && !showingOptions) {
            MapOptionsController.hide(mapViews);
        } else {
            HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_map_p_map_web);
        detailsContext = (HotelDetailsContext) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        // Views are looked up from the window, so this must come after setContentView.
        mapViews = new HotelMapWebViews(getWindow());
        updateMap();
        setupAdapter();
        setupListeners();
        // The options controller is attached only after the views and listeners are in place.
        MapOptionsController.attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    private void updateMap() {
        // The map is loaded with the hotel's geolocation through a new loader each time, and the
        // options view is then updated for the same context.
        mapViews.mapView.loadMap(new HotelMapWebLoader(this, this, mapViews.mapView), detailsContext.getHotelDetails().getMap().getGeoloc());
        MapOptionsController.update(mapViews, detailsContext);
    }

    private void setupAdapter() {
        mapViews.pinList.setAdapter(new MapPinAdapter(detailsContext.getHotelDetails().getMap(), detailsContext, this));
    }

    private void setupListeners() {
        // The click listener captures the current context, so it is replaced whenever the context
        // changes.
        mapViews.mapButton.setOnClickListener(new MapClickListener(mapViews, detailsContext));
    }

    @Override
    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

}
