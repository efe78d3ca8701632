package com.norbevia.android.logic.mvt.features.model.cleanliness;

/**
 * The cleanliness test's data: the variant this session is in.
 */
public class CleanlinessMvtData {

    private final String variant;

    public CleanlinessMvtData(String variant) {
        this.variant = variant;
    }

    public String getVariant() {
        return variant;
    }
}
