package com.norbevia.android.common.intent;

/**
 * The broadcast actions of the application.
 */
public enum IntentActions {

    /**
     * The Samsung wallet's answer to the check of a reservation's ticket.
     */
    SAMSUNG_WALLET_CHECK_TICKET_RESULT_HCOM_ACTION
}
