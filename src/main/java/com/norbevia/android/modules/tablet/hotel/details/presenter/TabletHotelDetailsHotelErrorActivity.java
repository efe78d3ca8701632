/*
 * Activity shown when hotel details fail to load. It uses a fixed layout and a "call us" options
 * menu, and shows an invalid-hotel message that contains the brand name. Its button starts a new
 * search through SearchWhenNoHotelClickListener, and every resume reports a failure page view to
 * the analytics reporter.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.analytics.ArchivePageType;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.SearchWhenNoHotelClickListener;

public class TabletHotelDetailsHotelErrorActivity extends HcomBaseActivity {

    /**
     * Becomes true after the first report in onResume and is not saved in a Bundle, so it resets
     * whenever the activity is recreated.
     */
    private boolean reported;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tab_call_us_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpRetryButton();
        setUpInvalidHotelLabel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.tab_hot_det_p_hotel_error;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // only the first report after opening may count as coming from a deep link
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(ArchivePageType.TABLET_HOTEL_DETAILS_FAILURE)
            .setFromDeepLink(isFromDeepLink() && !reported).build());

        // Set after the report, so the first resume passes isFromDeepLink() through and each later
        // resume passes false.
        reported = true;
    }

    private void setUpRetryButton() {
        Button searchButton = (Button) findViewById(R.id.hot_tab_p_search_when_no_hotel_button);
        // The listener gets this activity so it can start the search from here.
        searchButton.setOnClickListener(new SearchWhenNoHotelClickListener(this));
    }

    private void setUpInvalidHotelLabel() {
        // The brand name is passed as the format argument of the invalid-hotel string.
        String invalidHotelText = getString(R.string.hot_p_invalid_hotelid, getString(R.string.brand_name));
        ((TextView) findViewById(R.id.hot_p_invalid_hotelid_label)).setText(invalidHotelText);
    }
}
