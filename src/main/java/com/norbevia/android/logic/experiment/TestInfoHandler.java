package com.norbevia.android.logic.experiment;

import com.apptimize.ApptimizeTestInfo;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;

import java.util.Map;

/**
 * Turns the tests that the user takes part in into the MVT feature flags of the same names: a
 * flag is on unless the user is in the test's original (control) variant. Tests that name no
 * feature flag are left alone.
 */
public class TestInfoHandler {

    static final String ORIGINAL_VARIANT = "original";

    private final MvtConfig mvtConfig;

    public TestInfoHandler(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public void handle(Map<String, ApptimizeTestInfo> testInfo) {
        for (Map.Entry<String, ApptimizeTestInfo> test : testInfo.entrySet()) {
            for (FeatureFlag flag : FeatureFlag.values()) {
                if (flag.name().equalsIgnoreCase(test.getKey())) {
                    mvtConfig.setFlag(flag, !ORIGINAL_VARIANT.equalsIgnoreCase(test.getValue().getEnrolledVariantName()));
                }
            }
        }
    }
}
