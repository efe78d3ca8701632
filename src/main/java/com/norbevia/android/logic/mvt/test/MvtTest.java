package com.norbevia.android.logic.mvt.test;

import com.norbevia.android.logic.mvt.test.travelads.variant.TravelAdsOnPdpVariant;

/**
 * The MVT tests whose variant decides a page's form, each with the variant made from its variant
 * name.
 */
public enum MvtTest {
    TRAVEL_ADS_ON_PDP;

    public Object variantOf(String variantName) {
        return new TravelAdsOnPdpVariant(variantName);
    }
}
