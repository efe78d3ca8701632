package com.norbevia.android.logic.mvt.feature;

/**
 * Features whose MVT variant decides a screen's form.
 */
public enum MvtFeature {
    SWAP_ONBOARDING_CTA,
    CREDIT_CARD_BADGING_SWITCH,
    REWARDS_FILTER,
    VRP_CLEANLINESS,
    VIRTUAL_AGENT_ON_VRP
}
