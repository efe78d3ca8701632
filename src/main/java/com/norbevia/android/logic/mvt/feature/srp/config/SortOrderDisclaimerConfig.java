/*
 * Reads the sort order disclaimer's MVT setting from MvtConfig on each call, with nothing cached,
 * so both readers see the setting as it is at that moment.
 */
package com.norbevia.android.logic.mvt.feature.srp.config;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;

/**
 * The MVT setting of the sort order disclaimer on the results page.
 */
public class SortOrderDisclaimerConfig {

    private final MvtConfig mvtConfig;

    public SortOrderDisclaimerConfig(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public boolean isEnabled() {
        // MvtConfig's default branch builds an MvtConfigValue for this feature, so the cast holds,
        // and it is off because isFeatureOn returns false.
        return ((MvtConfigValue) mvtConfig.getConfig(MvtFeature.SORT_ORDER_DISCLAIMER)).isEnabled();
    }

    public String getVariant() {
        return ((MvtConfigValue) mvtConfig.getConfig(MvtFeature.SORT_ORDER_DISCLAIMER)).getValue();
    }
}
