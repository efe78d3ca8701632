package com.norbevia.android.presentation.pdp.main.room.mapper;

import com.norbevia.android.logic.api.pdedge.model.BookingParams;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.presentation.pdp.main.room.uimodel.RatePlanUiModel;

/**
 * Names a rate plan by the rate code of its booking parameters ("" where it has none).
 */
public class RatePlanMapper {

    public RatePlanUiModel map(RatePlan ratePlan) {
        BookingParams params = ratePlan.getPayment() == null || ratePlan.getPayment().getBook() == null
                ? null : ratePlan.getPayment().getBook().getBookingParams();
        return new RatePlanUiModel(params == null || params.getRateCode() == null ? "" : params.getRateCode());
    }
}
