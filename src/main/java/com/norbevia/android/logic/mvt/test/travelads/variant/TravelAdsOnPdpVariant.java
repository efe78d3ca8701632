package com.norbevia.android.logic.mvt.test.travelads.variant;

/**
 * The travel ads on the property details page test's variant: any variant but the control one
 * shows the ads.
 */
public class TravelAdsOnPdpVariant {

    private final boolean enabled;

    public TravelAdsOnPdpVariant(String variantName) {
        this.enabled = !"control".equals(variantName);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
