package com.norbevia.android.modules.common.analytics.util;

/**
 * Util class for handling the events props and events data.
 */
public final class SiteCatalystEventUtil {
    /**
     * These are the campaign labels with a trailing separator added.
     */
    public static final String TABLET_PREFIX = "Mob :: aPad :: ";
    public static final String PHONE_PREFIX = "Mob :: aApp :: ";

    private SiteCatalystEventUtil() {

    }

}
