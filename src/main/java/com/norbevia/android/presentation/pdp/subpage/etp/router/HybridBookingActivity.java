/*
 * Shows a subpage with pay-now and pay-later buttons for one rate plan. When the model's booking
 * data arrives with both payment options, the buttons get their prices and click handlers and
 * become visible. Each click reads the page params from the intent, builds a booking request and
 * runs the booking navigation.
 */
package com.norbevia.android.presentation.pdp.subpage.etp.router;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.aspect.etp.EtpReportingAspect;
import com.norbevia.android.di.component.pdp.etp.HybridBookingInjector;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.pdedge.model.Options;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.room.mapper.BookingRequestBuilder;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;
import com.norbevia.android.presentation.pdp.subpage.etp.data.HybridBookingData;
import com.norbevia.android.presentation.pdp.subpage.etp.model.HybridBookingModel;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * The property page's pay-now-or-later subpage for a rate plan (the one its RATE_PLAN_CODE
 * names): a choice each way with its price; either books the rate plan.
 */
public class HybridBookingActivity extends PdpSubpageBaseActivity {

    HybridBookingModel model;

    @Override
    protected void injectDependencies() {
        // Sets the model that onCreate observes; it must be in place before onCreate asks for the
        // booking data.
        model = HybridBookingInjector.create(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdp_hybrid_booking_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button payNow = findViewById(R.id.hybridPayNow);
        Button payLater = findViewById(R.id.hybridPayLater);
        // Reported on every creation, before any booking data arrives.
        EtpReportingAspect.aspectOf().reportEtpPayOnlineMvt();
        // Each new value reruns this; without both options the buttons keep the layout's text,
        // handlers and visibility.
        model.getBookingData().observeForever(data -> {
            Options options = data == null ? null : data.getOptions();
            if (options != null) {
                // The pay-now price is the rate plan's current price, and the pay-later price is
                // the option's displayed current price.
                payNow.setText(getString(R.string.pdp_pay_now, data.getRatePlan().getPrice().getCurrent()));
                payLater.setText(getString(R.string.pdp_pay_later, options.getPayLater().getDisplayedPrice().getCurrent()));
                payNow.setOnClickListener(view -> startBooking(data));
                payLater.setOnClickListener(view -> startBooking(data));
                payNow.setVisibility(View.VISIBLE);
                payLater.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Books the rate plan as the property page does: its booking request opens the booking page.
     */
    private void startBooking(HybridBookingData data) {
        PropertyDetailsPageParams params = getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        // The cast holds because the builder returns a BookingRequestParams; no client token is
        // passed here.
        BookingRequestParams request = (BookingRequestParams) new BookingRequestBuilder().build(null, data.getRatePlan(), params.getSearchModel());
        NavigationRequest navigation = new ActionBuilder().createBookingAction(this, request, params.getSearchModel(), params.getSearchFormHistory());
        // Flags are applied before execute so the booking page starts with them.
        navigation.applyFlags();
        navigation.execute();
    }
}
