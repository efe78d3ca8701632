package com.norbevia.android.util;

/**
 * Address parts that the app recognises in links.
 */
public final class UrlConstants {

    /**
     * The start of the app's own deep links (lower case).
     */
    public static final String DEEP_LINK_PREFIX = "hotelsapp://";

    private UrlConstants() {
    }
}
