/*
 * Shows the hotel error screen with a retry button that reruns the search that led here. onCreate
 * reads the SearchModel from the launching intent's extras and hands it, together with this
 * activity, to a SearchRetryListener. It then sets the error text and reports one error page view
 * per creation.
 */
package com.norbevia.android.presentation.hotel.tabs.presenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ActivityInjector;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.ui.search.result.hotel.error.listener.SearchRetryListener;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.reporting.omniture.OmnitureReporter;

public class HotelDetailsHotelErrorActivity extends BaseActivity {

    public OmnitureReporter tracker;

    private void showErrorMessage() {
        TextView errorMessage = (TextView) findViewById(R.id.hotel_error_message);
        errorMessage.setText(getString(R.string.hotel_error_message));
    }

    private void bindRetryButton() {
        Button retryButton = (Button) findViewById(R.id.button_retry);
        // Requires the launching intent to carry extras, because getExtras returns null when none
        // were put. A missing key yields a null model, which is passed on to the listener. A value
        // of another type under this key makes the cast throw.
        SearchModel currentSearch = (SearchModel) getIntent().getExtras().get("SEARCH_MODEL_EXTRA_KEY");
        retryButton.setOnClickListener(new SearchRetryListener(this, currentSearch));
    }

    @Override
    protected void injectDependencies() {
        ActivityInjector.Companion.create(this).injectErrorActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hotel_details_hotel_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindRetryButton();
        showErrorMessage();

        // Tracked in onCreate rather than onResume. Coming back to this activity does not report
        // the page again, but recreating the activity does.
        tracker.trackHotelErrorPage();
    }
}
