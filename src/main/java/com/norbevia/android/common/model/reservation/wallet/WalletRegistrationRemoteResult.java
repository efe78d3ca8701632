package com.norbevia.android.common.model.reservation.wallet;

import java.io.Serializable;

/**
 * Result body of a wallet ticket registration: the id of the ticket the wallet issued.
 */
public class WalletRegistrationRemoteResult implements Serializable {

    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
