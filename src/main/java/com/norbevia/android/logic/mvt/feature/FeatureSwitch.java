package com.norbevia.android.logic.mvt.feature;

/**
 * The switches of MVT tests that turn a feature on or off (MvtConfig.isFeatureEnabled).
 */
public enum FeatureSwitch {
    MIGRATE_SRS_TO_EGTA
}
