package com.norbevia.android.ui.privacy.gdpr.manage.model;

/**
 * The manage settings screen's state: whether marketing cookies are enabled.
 */
public class ManageSettingsModel {

    private final boolean marketingCookiesEnabled;

    public ManageSettingsModel(boolean marketingCookiesEnabled) {
        this.marketingCookiesEnabled = marketingCookiesEnabled;
    }

    public boolean isMarketingCookiesEnabled() {
        return marketingCookiesEnabled;
    }
}
