package com.norbevia.android.presentation.pdp.subpage.etp.data;

import com.norbevia.android.logic.api.pdedge.model.Options;
import com.norbevia.android.logic.api.pdedge.model.PaymentPreference;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;

/**
 * The rate plan that is booked now or later.
 */
public class HybridBookingData {

    private final RatePlan ratePlan;

    public HybridBookingData(RatePlan ratePlan) {
        this.ratePlan = ratePlan;
    }

    public RatePlan getRatePlan() {
        return ratePlan;
    }

    /**
     * The rate plan's payment options where it can be paid both now and later; else null.
     */
    public Options getOptions() {
        PaymentPreference preference = ratePlan.getPayment() == null || ratePlan.getPayment().getBook() == null
                ? null : ratePlan.getPayment().getBook().getPaymentPreference();
        Options options = preference == null ? null : preference.getOptions();
        return options == null || options.getPayNow() == null || options.getPayLater() == null ? null : options;
    }
}
