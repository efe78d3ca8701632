/*
 * Fills an EnumMap on the first read of each feature from MvtConfig.getConfigValue and returns
 * that same object afterwards; get is synchronized so two first reads cannot both fill an entry.
 */
package com.norbevia.android.logic.mvt.feature.value.model;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads each feature's MVT setting once, so that the many cards of a page share it.
 */
public class MvtConfigValueCache {

    private final MvtConfig mvtConfig;
    private final Map<MvtFeature, MvtConfigValue> values = new EnumMap<>(MvtFeature.class);

    public MvtConfigValueCache(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public synchronized MvtConfigValue get(MvtFeature feature) {
        MvtConfigValue value = values.get(feature);
        // A feature whose setting is null, such as the hero image algorithm, is stored as null and
        // so is read from MvtConfig again on every call.
        if (value == null) {
            value = (MvtConfigValue) mvtConfig.getConfigValue(feature);
            values.put(feature, value);
        }
        return value;
    }
}
