/*
 * Feeds TestInfoHandler a map of experiment infos keyed by test name and checks the feature flags
 * it sets in an MvtConfig. A test enrolled in a variant other than Original turns its flag on, and
 * one enrolled in Original turns its flag off.
 */
package com.norbevia.android.logic.experiment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.apptimize.ApptimizeTestInfo;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class TestInfoHandlerTest {

    /**
     * Anonymous stub that answers only the test name and the enrolled variant name.
     */
    private static ApptimizeTestInfo test(String name, String variant) {
        return new ApptimizeTestInfo() {
            @Override
            public String getTestName() {
                return name;
            }

            @Override
            public String getEnrolledVariantName() {
                return variant;
            }
        };
    }

    @Test
    public void aFeatureIsOnOutsideItsTestsOriginalVariant() {
        MvtConfig mvtConfig = new MvtConfig();
        Map<String, ApptimizeTestInfo> tests = new HashMap<>();
        tests.put("kes_on_app", test("kes_on_app", "Variant 1"));
        tests.put("AA_TEST_HOMEPAGE", test("AA_TEST_HOMEPAGE", "Original"));

        new TestInfoHandler(mvtConfig).handle(tests);

        // The default passed is false, so a true result can only come from the handler.
        assertTrue(mvtConfig.isEnabled(FeatureFlag.KES_ON_APP, false));
        // The default passed is true, so a false result shows the handler set the flag off rather
        // than leaving it unset.
        assertFalse(mvtConfig.isEnabled(FeatureFlag.AA_TEST_HOMEPAGE, true));
    }
}
