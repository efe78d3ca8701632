package com.norbevia.android.logic.feature.tooltip.strikethrough.price;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;

/**
 * The tooltip that explains a strikethrough price (an MVT feature): whether it is on, and the
 * variant reported with it.
 */
public class StrikethroughPriceToolTip {

    /**
     * Where the tooltip was opened.
     */
    public enum Page {
        SRP,
        PDP,
        FAVORITES
    }

    private final MvtConfig mvtConfig;

    public StrikethroughPriceToolTip(MvtConfig mvtConfig) {
        this.mvtConfig = mvtConfig;
    }

    public boolean isEnabled() {
        return mvtConfig.isFeatureEnabled(MvtFeature.STRIKETHROUGH_PRICE_TOOLTIP);
    }

    public String getTrackingValue() {
        return mvtConfig.getFeatureValue(MvtFeature.STRIKETHROUGH_PRICE_TOOLTIP);
    }
}
