/*
 * Link names for micro reports, with phone and tablet kept as separate constants rather than
 * paired in one. Each name is formatted once at class load with its device label.
 */
package com.norbevia.android.modules.common.analytics.util;

import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_PHONE;
import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_TABLET;

/**
 * MicroReports that can be sent to SiteCatalyst.
 */
@SuppressWarnings("javadoc")
public enum SiteCatalystMicroReport
{

    HOTEL_REVIEW_SUBMISSION_SUCCESS( String.format( "Mob :: %1$s :: Hotel Review Submission Success", DEVICE_TYPE_PHONE ) ),

    /**
     * Gives "Mob :: aPad :: Hotel Review Submission Success".
     */
    TABLET_HOTEL_REVIEW_SUBMISSION_SUCCESS( String.format( "Mob :: %1$s :: Hotel Review Submission Success",
            DEVICE_TYPE_TABLET ) );

    private final String linkName;


    private SiteCatalystMicroReport( String linkName )
    {
        this.linkName = linkName;
    }


    public String getLinkName()
    {
        return linkName;
    }


}
