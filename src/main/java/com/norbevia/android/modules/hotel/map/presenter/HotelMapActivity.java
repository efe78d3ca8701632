/*
 * Shows a hotel's location on a Google map next to an options panel with nearby points of interest
 * and neighbourhood text, and reports page views to analytics. onCreate reads the
 * HotelDetailsContext from the launching intent, wraps the window in a view holder, and fills the
 * map and options content. It then binds the POI list adapter and the options button listener, and
 * finally registers itself with a tabs parent if it has one. refreshModel repeats the content,
 * adapter and listener setup when it is given a context for a different hotel. Back returns from
 * the options panel to the map, and otherwise opens the tabs screen.
 */
package com.norbevia.android.modules.hotel.map.presenter;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.maps.MapActivity;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.HotelDetailsSiteCatalystUtil;
import com.norbevia.android.modules.hotel.map.presenter.adapter.HotelDetailsMapPoiListAdapter;
import com.norbevia.android.modules.hotel.map.presenter.listener.HotelDetailsMapOptionsClickListener;
import com.norbevia.android.modules.hotel.map.presenter.viewhelper.HotelDetailsMapViewHelper;
import com.norbevia.android.modules.hotel.map.view.HotelDetailsMapView;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.common.model.details.HotelDetailsContext;

public class HotelMapActivity extends MapActivity {

    /**
     * Shared model read by every setup method; set from the intent in onCreate and replaced only
     * by refreshModel.
     */
    private HotelDetailsContext hotelDetailsContext;
    private HotelDetailsMapView view;

    public void refreshModel(HotelDetailsContext model) {
        // A null model or one with the same hotel id is ignored; the current context must already
        // hold hotel details for the comparison.
        if (model != null && !hotelDetailsContext.getHotelDetails().getHotelId().equals(model.getHotelDetails().getHotelId())) {
            hotelDetailsContext = model;
            // The adapter and listener are rebuilt after the content because each captures the
            // context when it is constructed and would otherwise keep the old hotel.
            setupContent();
            setupAdapter();
            setupListeners();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first down event of a back press is consumed; auto-repeat events from a held
        // key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handled = true;
            onBackPressed();
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        if (HotelDetailsMapViewHelper.isOptionsViewDisplayed(view)) {
            HotelDetailsMapViewHelper.displayMapView(view);
            // The visible page changes here without an onResume, so the map page is tracked
            // explicitly.
            HotelDetailsSiteCatalystUtil.track(SiteCatalystPagename.HOTEL_MAP_PAGE, hotelDetailsContext, getApplication());
        } else {
            // From the map panel, back opens the details tab instead of finishing this activity.
            HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupView wraps the window, and setupModel must run before
        // setupView because setupContent reads the context.
        setContentView(R.layout.hot_map_p_map);
        setupModel();
        setupView();
        setupAdapter();
        setupListeners();
        HotelDetailsMapViewHelper.registerThisHotelDetailsMapActivityToItsParent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SiteCatalystPagename pageName = SiteCatalystPagename.HOTEL_MAP_PAGE;
        // Tracks whichever panel is showing when the activity comes back to the foreground, so
        // resuming on the options panel reports the options page.
        if (HotelDetailsMapViewHelper.isOptionsViewDisplayed(view)) {
            pageName = SiteCatalystPagename.HOTEL_MAP_OPTIONS_PAGE;
        }
        HotelDetailsSiteCatalystUtil.track(pageName, hotelDetailsContext, getApplication());
    }

    @Override
    protected boolean isRouteDisplayed() {
        // MapActivity requires this answer; the map never shows a route.
        return false;
    }

    private void setupModel() {
        hotelDetailsContext = (HotelDetailsContext) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
    }

    private void setupView() {
        view = new HotelDetailsMapView(getWindow());
        setupContent();
    }

    private void setupContent() {
        HotelDetailsMapViewHelper.setupMapView(view, this, hotelDetailsContext);
        HotelDetailsMapViewHelper.setupOptionsView(view, hotelDetailsContext);
    }

    private void setupAdapter() {
        view.getPoiList().setAdapter(new HotelDetailsMapPoiListAdapter(hotelDetailsContext.getHotelDetails().getMap(), hotelDetailsContext, this));
    }

    private void setupListeners() {
        view.getMapOptionsButton().setOnClickListener(new HotelDetailsMapOptionsClickListener(view, hotelDetailsContext));
    }

    public HotelDetailsMapView getView() {
        return view;
    }
}
