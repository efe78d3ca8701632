package com.norbevia.android.logic.mvt.feature.srp.config;

import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;

/**
 * The MVT setting of the free cancellation shown on the results page.
 */
public class FreeCancellationConfig extends MvtConfigValue {

    public FreeCancellationConfig(boolean enabled, String value) {
        super(enabled, value);
    }
}
