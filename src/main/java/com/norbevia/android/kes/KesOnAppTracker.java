package com.norbevia.android.kes;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;

/**
 * Reports the state of the KES-on-app test (its MVT flag) on the screens that it changes.
 */
public class KesOnAppTracker {

    private final MvtConfig mvtConfig;

    public KesOnAppTracker(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public void track() {
        mvtConfig.reportFeatureFlag(FeatureFlag.KES_ON_APP, mvtConfig.isEnabled(FeatureFlag.KES_ON_APP, false));
    }
}
