package com.norbevia.android.modules.reservation.swallet;

/**
 * What the Samsung wallet is asked to do with a ticket.
 */
public enum WalletAction {
    /** add the newly registered ticket */
    ISSUE,
    /** show the stored ticket */
    SHOW
}
