/*
 * Handles a failed hotel-details launch for a recently viewed hotel by reporting an
 * unavailable-hotel event before falling back to the parent's search launch. It keeps the parent's
 * parcel format and supplies its own CREATOR. An instance rebuilt from a Parcel is therefore again
 * a RecentHotelErrorHandler and keeps the extra reporting step.
 */
package com.norbevia.android.modules.homepage.modules.recenthotels.presenter.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.homepage.reporting.ApptimizeReporter;
import com.norbevia.android.modules.homepage.reporting.HomePageModule;
import com.norbevia.android.modules.homepage.reporting.ModuleEvent;
import com.norbevia.android.modules.hotel.tabs.presenter.launcher.HotelDetailsLaunchSimpleErrorHandler;
import com.norbevia.android.modules.search.result.presenter.controller.SearchParamDTO;

public class RecentHotelErrorHandler extends HotelDetailsLaunchSimpleErrorHandler {

    public RecentHotelErrorHandler(Long propertyId, SearchParamDTO params) {
        super(propertyId, params);
    }

    /**
     * Package-private and used by CREATOR to restore the state that the parent wrote to the
     * parcel.
     */
    RecentHotelErrorHandler(Parcel source) {
        super(source);
    }

    @Override
    protected void launchSearch(HcomBaseActivity activity) {
        // The event is reported before super.launchSearch, so it is recorded before the search
        // launch starts.
        new ApptimizeReporter(activity.getApptimizeReporter())
                .report(ModuleEvent.RECENTLY_VIEWED_HOTEL_UNAVAILABLE, HomePageModule.HP_MICRO_REPORT);

        super.launchSearch(activity);
    }

    /**
     * Declared with the parent's type, but both methods create this subclass, so unparcelling
     * yields RecentHotelErrorHandler objects.
     */
    public static final Parcelable.Creator<HotelDetailsLaunchSimpleErrorHandler> CREATOR = new Parcelable.Creator<HotelDetailsLaunchSimpleErrorHandler>() {
        @Override
        public HotelDetailsLaunchSimpleErrorHandler createFromParcel(Parcel source) {
            return createRecentHotelErrorHandler(source);
        }

        @Override
        public HotelDetailsLaunchSimpleErrorHandler[] newArray(int size) {
            return createRecentHotelErrorHandlerArray(size);
        }

        public RecentHotelErrorHandler createRecentHotelErrorHandler(Parcel source) {
            return new RecentHotelErrorHandler(source);
        }

        public RecentHotelErrorHandler[] createRecentHotelErrorHandlerArray(int size) {
            return new RecentHotelErrorHandler[size];
        }
    };
}
