package com.norbevia.android.ui.privacy.gdpr.manage.model;

/**
 * The manage settings screen's state: whether marketing cookies are enabled, as the screen was
 * opened with it and as the user switches it.
 */
public class ManageSettingsModel {

    private boolean marketingCookiesEnabled;

    public ManageSettingsModel(boolean marketingCookiesEnabled) {
        this.marketingCookiesEnabled = marketingCookiesEnabled;
    }

    public boolean isMarketingCookiesEnabled() {
        return marketingCookiesEnabled;
    }

    public void setMarketingCookiesEnabled(boolean marketingCookiesEnabled) {
        this.marketingCookiesEnabled = marketingCookiesEnabled;
    }
}
