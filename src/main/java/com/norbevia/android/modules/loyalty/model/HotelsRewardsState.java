/*
 * The three tiers a rewards account can be in.
 */
package com.norbevia.android.modules.loyalty.model;

public enum HotelsRewardsState {
    WELCOMEREWARDS,
    SILVER,
    GOLD
}
