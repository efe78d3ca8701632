package com.norbevia.android.logic.config;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;

/**
 * The app's configuration switches, read from the session's MVT settings.
 */
public class ConfigProvider {

    private final MvtConfig mvtConfig;

    public ConfigProvider(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public boolean isCouponTrackingEnabled() {
        return mvtConfig.isEnabled(FeatureFlag.COUPON_TRACKING, false);
    }
}
