/*
 * Shows the tablet hotel error screen. onCreate attaches an ErrorRetryListener for this activity
 * to the retry button and fills in the error text. The options menu adds a call-us item that is
 * shown only when the formatter reports calling enabled. An error page view is reported on every
 * resume. The public tracker and featureToggles fields must be set by injectDependencies before
 * onCreateOptionsMenu and onResume dereference them.
 */
package com.norbevia.android.presentation.hotel.details.presenter;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ActivityInjector;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.logic.reporting.omniture.OmnitureReporter;
import com.norbevia.android.presentation.hotel.details.presenter.listener.ErrorRetryListener;

public class TabletHotelDetailsHotelErrorActivity extends BaseActivity {

    public OmnitureReporter tracker;
    /**
     * Only read through isCallUsEnabled, to decide whether the call-us menu item is visible.
     */
    public CallUsTextFormatter featureToggles;

    private void showErrorMessage() {
        TextView errorMessage = (TextView) findViewById(R.id.hotel_error_message);
        errorMessage.setText(getString(R.string.hotel_error_message));
    }

    private void bindRetryButton() {
        Button retryButton = (Button) findViewById(R.id.button_retry);
        // Unlike the phone error screen, the retry listener gets only this activity and no search
        // model.
        retryButton.setOnClickListener(new ErrorRetryListener(this));
    }

    @Override
    protected void injectDependencies() {
        ActivityInjector.Companion.create(this).injectTabletErrorActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tablet_hotel_details_hotel_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindRetryButton();
        showErrorMessage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.hotel_error_call_us_menu, menu);
        // The item is always inflated and then shown or hidden, so findItem finds it whether or
        // not calling is enabled.
        menu.findItem(R.id.action_bar_item_call_us).setVisible(featureToggles.isCallUsEnabled());

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking in onResume reports the page again each time the activity returns to the
        // foreground, not just when it is created.
        tracker.trackHotelErrorPage();
    }
}
