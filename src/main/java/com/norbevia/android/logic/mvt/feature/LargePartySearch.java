package com.norbevia.android.logic.mvt.feature;

import com.norbevia.android.logic.mvt.MvtConfig;

/**
 * The large party search MVT feature (searches for more than two guests): whether it is on and
 * which variant is served.
 */
public class LargePartySearch {

    private final MvtConfig mvtConfig;

    public LargePartySearch(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public boolean isEnabled() {
        return mvtConfig.isFeatureEnabled(MvtFeature.LARGE_PARTY_SEARCH);
    }

    public Variant getVariant() {
        return new Variant(mvtConfig.getFeatureValue(MvtFeature.LARGE_PARTY_SEARCH));
    }

    public static class Variant {

        private final String name;

        public Variant(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
