/*
 * Two referral kinds, each holding a fixed string that getParamValue returns unchanged.
 */
package com.norbevia.android.modules.common.session.adx.model;

public enum ReferralIdType {

	DEEP_LINK("Deeplink"),
	AD_X("Ad-X");

	private String paramValue;

	private ReferralIdType(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamValue() {
		return paramValue;
	}
	
}
