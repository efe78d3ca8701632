/*
 * Holds the phone and tablet device labels that the event and micro report enums insert into their
 * tracking strings.
 */
package com.norbevia.android.modules.common.analytics.util;

/**
 * Static sitecatalyst constants.
 */
@SuppressWarnings("javadoc")
public final class SiteCatalystBrandConst
{

    // device type identifiers
    public static final String DEVICE_TYPE_PHONE  = "aApp";
    public static final String DEVICE_TYPE_TABLET = "aPad";


    private SiteCatalystBrandConst()
    {
    }
}
