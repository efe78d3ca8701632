package com.norbevia.android.logic.site;

import com.norbevia.android.logic.api.pos.service.AbTestSettings;

/**
 * The site the app shows: the point of sale of the device's locale.
 */
public final class SiteConfiguration {

    private static final SiteConfiguration INSTANCE = new SiteConfiguration();

    private SiteConfiguration() {
    }

    public static SiteConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * The point of sale's name.
     */
    public String getSiteCode() {
        return new AbTestSettings().getPos().getPosName();
    }
}
