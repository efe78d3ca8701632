package com.norbevia.android.modules.common.presenter.base.activity;

/**
 * When a screen may ask the user to rate the app. The tree counts no launches or stays for it
 * and holds no rate-this-app prompt (the older rate screen, info/rateapp, is outside the build), so
 * no request is due.
 */
public class RateThisAppHelper {

    public boolean isRateThisAppDue() {
        return false;
    }
}
