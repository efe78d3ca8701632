/*
 * Checked exception wrapping a cause, whose toString becomes its message.
 */
package com.norbevia.android.logic.reservationdetails.exchangerate;

public class ExchangeRateRepositoryError extends Exception {
    public ExchangeRateRepositoryError(Throwable cause) {
        super(cause);
    }
}
