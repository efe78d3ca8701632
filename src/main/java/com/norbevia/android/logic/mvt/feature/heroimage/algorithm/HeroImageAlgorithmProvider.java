package com.norbevia.android.logic.mvt.feature.heroimage.algorithm;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;

import java.util.Optional;

/**
 * The hero image algorithm of the served MVT variant; none while the feature is off.
 */
public class HeroImageAlgorithmProvider {

    private final MvtConfig mvtConfig;

    public HeroImageAlgorithmProvider(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public Optional<HeroImageAlgorithmConfig> getAlgorithmConfig() {
        return Optional.ofNullable((HeroImageAlgorithmConfig) mvtConfig.getConfig(MvtFeature.HERO_IMAGE_ALGORITHM));
    }
}
