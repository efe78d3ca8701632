package com.norbevia.android.logic.partner;

/**
 * The data of the distribution partner that brought the user to the app, which the booking pages
 * receive as a cookie. No entry of the tree hands partner data on, so there is none.
 */
public class DistributionPartnerProvider {

    public String getPartnerData() {
        return null;
    }
}
