/*
 * Binds one last viewed hotel to a data-bound row and turns a tap into navigation to the property
 * details page. setLastViewedHotel replaces the bean and calls notifyChange, so every bound getter
 * is read again. Until then the getters return empty text. onClick builds page params from the
 * bean, reports them and the navigation through two aspects, and starts the page by class name.
 */
package com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.BaseObservable;

import com.norbevia.android.aspect.hp.HomePageSpeedTrackingAspect;
import com.norbevia.android.aspect.hp.RecentHotelsLargePartySearchAspect;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.model.SearchModelBuilder;

/**
 * One hotel of the recent hotels module: its name and place. A tap opens the hotel's page for the
 * search it was viewed with.
 */
public final class HotelItemViewModel extends BaseObservable {

    /**
     * The page is started by this class name string, not a class reference, so moving or renaming
     * that activity means changing this string.
     */
    static final String PDP = "com.norbevia.android.presentation.pdp.main.base.router.PDPActivity";

    private final Activity activity;
    private LastViewedHotelBean lastViewedHotel;

    public HotelItemViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setLastViewedHotel(LastViewedHotelBean lastViewedHotel) {
        this.lastViewedHotel = lastViewedHotel;
        notifyChange();
    }

    public String getHotelName() {
        return lastViewedHotel == null ? "" : lastViewedHotel.getHotelName();
    }

    public String getLocality() {
        return lastViewedHotel == null || lastViewedHotel.getLocality() == null ? "" : lastViewedHotel.getLocality();
    }

    /**
     * A bean must have been set first, or reading its hotel id fails.
     */
    public void onClick() {
        PropertyDetailsPageParams params = new PropertyDetailsPageParams.Builder().setPropertyId(lastViewedHotel.getHotelId())
                .setSearchModel(new SearchModelBuilder(lastViewedHotel).build()).build();
        RecentHotelsLargePartySearchAspect.aspectOf().reportPdpWithAlternativeAvailabilityFromRecentHotel(params);
        activity.startActivity(new Intent().setClassName(activity, PDP).putExtra("PDP_INPUT_PARAMS", params));
        HomePageSpeedTrackingAspect.aspectOf().reportOnNavigateToPDP();
    }
}
