/*
 * Shows an error screen telling the user the hotel cannot be displayed, with a search button built
 * from the SearchModel carried in the launching intent. onCreate wires the button, fills the
 * message and reports a hotel-details failure page view, noting whether the screen came from a
 * deep link.
 */
package com.norbevia.android.modules.hotel.tabs.presenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.hotel.details.analytics.ArchivePageType;
import com.norbevia.android.modules.search.result.presenter.common.listener.SearchButtonClickListener;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

public class HotelDetailsHotelErrorActivity extends HcomBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSearchButton();
        showInvalidHotelMessage();

        getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder().setPagename(ArchivePageType.HOTEL_DETAILS_FAILURE)
                        .setFromDeepLink(isFromDeepLink()).build());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.hot_tab_p_hotel_error;
    }

    private void showInvalidHotelMessage() {
        TextView showInvalidHotel = (TextView) findViewById(R.id.hot_p_invalid_hotelid_label);
        // The message is a format string whose argument is the brand name.
        showInvalidHotel.setText(getString(R.string.hot_p_invalid_hotelid, getString(R.string.brand_name)));
    }

    private void setupSearchButton() {
        Button searchButton = (Button) findViewById(R.id.hot_tab_p_search_when_no_hotel_button);
        // Requires the intent to carry extras; the search model is read by key and cast, then
        // handed to the listener that starts the search.
        SearchModel searchModel = (SearchModel) getIntent().getExtras().get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        searchButton.setOnClickListener(new SearchButtonClickListener(this, searchModel));
    }

}
