/*
 * Names two campaign attributes, device type and referral identifier, as enum constants.
 */
package com.norbevia.android.modules.common.analytics.util.model;

public enum Campaign {

    DEVICE_TYPE,
    REFERRAL_ID;
}
