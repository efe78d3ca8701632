package com.norbevia.android.modules.hotel.common.analytics;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;

/**
 * Reports the pages of a hotel's details to SiteCatalyst.
 */
public final class SiteCatalystTracker {

    private SiteCatalystTracker() {
    }

    /**
     * Sends the page view of the hotel's page.
     */
    public static void trackPage(SiteCatalystPagename pagename, HotelDetailsContext hotelContext) {
        trackPage(pagename, hotelContext, false);
    }

    /**
     * Sends the page view of the hotel's page, marked as opened from a deep link when it was.
     */
    public static void trackPage(SiteCatalystPagename pagename, HotelDetailsContext hotelContext, boolean fromDeepLink) {
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(pagename).setFromDeepLink(fromDeepLink).build());
    }
}
