package com.norbevia.android.logic.mvt.feature.heroimage.algorithm;

/**
 * The algorithm that picks the hotels' hero images in an MVT variant.
 */
public class HeroImageAlgorithmConfig {

    private final String algorithmName;

    public HeroImageAlgorithmConfig(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }
}
