package com.norbevia.android.logic.athena.header;

/**
 * The referrer part of the X-Athena header that the booking pages receive. No referral id is
 * stored by any part of the tree, so it is empty.
 */
public class AthenaRefProvider {

    public String getRef() {
        return "";
    }
}
