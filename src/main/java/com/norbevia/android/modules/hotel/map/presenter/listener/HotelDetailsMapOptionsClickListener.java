/*
 * Handles a tap on the map options button by switching the screen to the options panel and
 * reporting the options page to analytics. The view and the hotel context are captured at
 * construction, so a new listener is needed when the context changes.
 */
package com.norbevia.android.modules.hotel.map.presenter.listener;

import android.app.Application;
import android.view.View;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.HotelDetailsSiteCatalystUtil;
import com.norbevia.android.modules.hotel.map.presenter.viewhelper.HotelDetailsMapViewHelper;
import com.norbevia.android.modules.hotel.map.view.HotelDetailsMapView;
import com.norbevia.android.common.model.details.HotelDetailsContext;

public class HotelDetailsMapOptionsClickListener implements View.OnClickListener {

    private final HotelDetailsMapView view;
    private final HotelDetailsContext hotelDetailsContext;

    public HotelDetailsMapOptionsClickListener(final HotelDetailsMapView view, final HotelDetailsContext hotelDetailsContext) {
        this.view = view;
        this.hotelDetailsContext = hotelDetailsContext;
    }

    @Override
    public void onClick(final View v) {
    	HotelDetailsMapViewHelper.displayOptionsView(view);
        // The Application comes from the tapped view's context, because this listener holds no
        // activity reference.
        HotelDetailsSiteCatalystUtil.track(SiteCatalystPagename.HOTEL_MAP_OPTIONS_PAGE, hotelDetailsContext, (Application) v.getContext().getApplicationContext());
    }
}
