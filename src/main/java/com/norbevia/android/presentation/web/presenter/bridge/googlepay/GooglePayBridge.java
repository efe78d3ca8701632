package com.norbevia.android.presentation.web.presenter.bridge.googlepay;

import android.content.Intent;

import timber.log.Timber;

/**
 * The object that the booking pages' script reaches as "GooglePayAndroidBridge". The screen hands
 * it the answers of the Google Pay sheet (request code 26852); no Google Pay wallet runs here, so
 * no payment is pending and an answer is only logged.
 */
public class GooglePayBridge {

    public void handlePaymentResult(int resultCode, Intent data) {
        Timber.d("Google Pay answered %d with no payment pending", resultCode);
    }
}
