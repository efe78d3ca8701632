package com.norbevia.android.logic.mvt;

import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.features.model.cleanliness.CleanlinessMvtData;
import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;
import com.norbevia.android.logic.mvt.feature.config.model.PopularQuickFiltersConfig;
import com.norbevia.android.logic.mvt.feature.srp.config.FreeCancellationConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.mvt.feature.variant.pdp.NonRefundableRatesVariant;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * The MVT test settings of this session: which feature flags are on. A flag nobody set takes the
 * default its caller gives. Reports and reads of a flag go to the log.
 */
public class MvtConfig {

    private final Map<FeatureFlag, Boolean> flags = new EnumMap<>(FeatureFlag.class);

    public synchronized void setFlag(FeatureFlag flag, boolean enabled) {
        flags.put(flag, enabled);
    }

    public synchronized boolean isEnabled(FeatureFlag flag, boolean defaultValue) {
        Boolean enabled = flags.get(flag);
        return enabled != null ? enabled : defaultValue;
    }

    public synchronized void reportFeatureFlag(FeatureFlag flag, boolean enabled) {
        Timber.d("MVT %s reported %s", flag, enabled);
    }

    /**
     * No test variants are served to this app, so each feature keeps its control form (off).
     */
    public boolean isFeatureOn(MvtFeature feature) {
        return false;
    }

    /**
     * A switch's test, in its control form (off), as no test variants are served.
     */
    public boolean isEnabled(com.norbevia.android.logic.feature.toggle.FeatureSwitch featureSwitch) {
        return false;
    }

    public boolean isFeatureEnabled(MvtFeature feature) {
        return isFeatureOn(feature);
    }

    /**
     * A test's switch, in its control form (off), as no test variants are served.
     */
    public boolean isFeatureEnabled(com.norbevia.android.logic.mvt.feature.FeatureSwitch featureSwitch) {
        return false;
    }

    /**
     * The variant of the feature's test that this session is in: the control one, as no test
     * variants are served.
     */
    public String getTestVariant(MvtFeature feature) {
        return "control";
    }

    /**
     * The variant of the test that this session is in: the control one, as no test variants are
     * served.
     */
    public Object getVariant(com.norbevia.android.logic.mvt.test.MvtTest test) {
        return test.variantOf("control");
    }

    /**
     * The data of the feature's test for this session (its variant).
     */
    public CleanlinessMvtData getFeature(MvtFeature feature) {
        return new CleanlinessMvtData(getTestVariant(feature));
    }

    public synchronized void logAccess(FeatureFlag flag) {
        Timber.d("MVT %s read", flag);
    }

    /**
     * The feature's setting in its control form (off), of the type its readers take: none for the
     * hero image algorithm, whose control form picks no algorithm.
     */
    public Object getConfig(MvtFeature feature) {
        switch (feature) {
            case POPULAR_QUICK_FILTERS:
                return new PopularQuickFiltersConfig(false, MvtConfigValue.CONTROL, false);
            case DIAL_UP_FREE_CANCELLATION_ON_SRP:
                return new FreeCancellationConfig(false, MvtConfigValue.CONTROL);
            case HERO_IMAGE_ALGORITHM:
                return null;
            default:
                return new MvtConfigValue(isFeatureOn(feature), MvtConfigValue.CONTROL);
        }
    }

    public Object getFeatureConfig(MvtFeature feature) {
        return getConfig(feature);
    }

    public Object getConfigValue(MvtFeature feature) {
        return getConfig(feature);
    }

    /**
     * The variant served for the feature.
     */
    public String getFeatureValue(MvtFeature feature) {
        return MvtConfigValue.CONTROL;
    }

    public Object getSettings(MvtFeature feature) {
        return getConfig(feature);
    }

    /**
     * The variant of the feature's test, as its readers take it: the control one.
     */
    public Object getVariant(MvtFeature feature) {
        if (feature == MvtFeature.DIAL_UP_NON_REFUNDABLE_RATES_ON_PDP) {
            return NonRefundableRatesVariant.CONTROL;
        }
        return getTestVariant(feature);
    }

    public String getTestResult(MvtFeature feature) {
        return getTestVariant(feature);
    }

    public void trackExperiment(MvtFeature feature) {
        Timber.d("MVT %s tracked as %s", feature, getTestVariant(feature));
    }

    public void setFeatureFlag(FeatureFlag flag, boolean enabled) {
        setFlag(flag, enabled);
    }
}
