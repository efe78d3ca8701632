package com.norbevia.android.logic.mvt.flag;

/**
 * The features that MVT tests switch on or off.
 */
public enum FeatureFlag {
    AA_TEST_HOMEPAGE,
    AA_TEST_ON_PDP,
    AA_TEST_ON_SRP,
    COUPON_TRACKING,
    KES_ON_APP,
    NEW_APP_DOWNLOADER_HOME,
    NEW_APP_DOWNLOADER_US_ONLY,
    SWAP_ORDER_OF_ONBOARDING_SCREENS
}
