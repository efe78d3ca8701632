package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

/**
 * Savings on a reservation that the company funds.
 */
public class ExpediaFundedSavings implements Serializable {

    public ExpediaFundedSavings() {
    }
}
