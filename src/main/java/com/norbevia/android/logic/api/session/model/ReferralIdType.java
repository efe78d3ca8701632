/*
 * Lists referral ID kinds, each carrying the fixed string that getParamValue returns.
 */
package com.norbevia.android.logic.api.session.model;

public enum ReferralIdType {
    DEEP_LINK("Deeplink"), AD_X("Ad-X");

    private String paramValue;

    ReferralIdType(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue() {
        return paramValue;
    }
}
