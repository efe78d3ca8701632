package com.norbevia.android.logic.mvt;

import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.features.model.cleanliness.CleanlinessMvtData;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;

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

    public boolean isFeatureEnabled(MvtFeature feature) {
        return isFeatureOn(feature);
    }

    /**
     * The variant of the feature's test that this session is in: the control one, as no test
     * variants are served.
     */
    public String getTestVariant(MvtFeature feature) {
        return "control";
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
}
