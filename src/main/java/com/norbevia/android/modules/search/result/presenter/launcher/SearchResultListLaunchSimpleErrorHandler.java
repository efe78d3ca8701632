/*
 * Reports a failed hotel search launch to the user: when the search started from local deals it
 * first records a separate local-deals failure analytics page, then shows the generic network
 * error dialog whatever the response holds.
 */
package com.norbevia.android.modules.search.result.presenter.launcher;

import android.app.Activity;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.launcher.ActivityLaunchErrorHandler;
import com.norbevia.common.model.search.HotelSearchResponse;

public class SearchResultListLaunchSimpleErrorHandler implements ActivityLaunchErrorHandler<HotelSearchResponse> {

    private final Activity activity;
    private final boolean fromLocalDeals;

    public SearchResultListLaunchSimpleErrorHandler(Activity activity, boolean fromLocalDeals) {
        this.activity = activity;
        this.fromLocalDeals = fromLocalDeals;
    }

    @Override
    public void handleErrors(HotelSearchResponse result) {

        // track local deals errors separately
        if (fromLocalDeals) {
            // The response argument is not read; only the flag chosen at construction decides
            // whether this tracking happens.
            SiteCatalystUtil.track(activity.getApplication(), SiteCatalystPagename.SEARCH_LOCAL_DEALS_FAILURE);
        }

        DialogFactory.showNetworkErrorDialog(activity);

    }
}
