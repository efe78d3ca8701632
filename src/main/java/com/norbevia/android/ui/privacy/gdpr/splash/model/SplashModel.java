package com.norbevia.android.ui.privacy.gdpr.splash.model;

/**
 * The consent splash screen's state: the marketing cookies choice brought back from the manage
 * settings screen, null until one is made.
 */
public class SplashModel {

    private Boolean marketingCookiesEnabled;

    public Boolean getMarketingCookiesEnabled() {
        return marketingCookiesEnabled;
    }

    public void setMarketingCookiesEnabled(boolean marketingCookiesEnabled) {
        this.marketingCookiesEnabled = marketingCookiesEnabled;
    }
}
