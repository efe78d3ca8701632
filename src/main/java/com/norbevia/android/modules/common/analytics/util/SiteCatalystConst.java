package com.norbevia.android.modules.common.analytics.util;

import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_PHONE;
import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_TABLET;

import android.content.Context;

import com.norbevia.android.storage.UserStorage;

/**
 * Static sitecatalyst constants.
 */
public final class SiteCatalystConst
{

    public static final String CHAR_SET            = "UTF-8";

    /**
     * Evar 61, prop 37 and prop 46 share this pattern and differ only in what fills it.
     */
    private static final String EVAR_61_FORMATTER   = "Mob :: %1$s";

    // prop 37
    public static final String PROP_37_FORMATTER   = "Mob :: %1$s";

    // prop 46
    private static final String PROP_46_FORMATTER   = "Mob :: %1$s";

    public static final String LINK_TRACK_EVENTS   = "None";
    public static final String LINK_TRACK_VARS     = "None";

    /**
     * Whether link tracking keeps the query string of the link (off, as the SDK has it).
     */
    public static final boolean LINK_LEAVE_QUERY_STRING = false;

    /**
     * Whether the SDK runs its plug-ins before sending (off, as the SDK has it).
     */
    public static final boolean USE_PLUGINS = false;

    /**
     * Whether to track while offline.
     */
    public static final Boolean TRACK_OFFLINE      = false;

    public static final String MICRO_REPORT_TYPE_CONSTANT = "o";


    private SiteCatalystConst()
    {

    }

    /**
     * Gives the value for prop 46.
     * @param isTablet whether the device is a tablet
     * @return the formatted prop 46 value
     */
    public static String getProp46Value( boolean isTablet )
    {
        // true gives "Mob :: aPad" and false gives "Mob :: aApp"; prop 37 yields the same values.
        return String.format( PROP_46_FORMATTER, getMobileLabel( isTablet ) );
    }

    public static String getProp37Value( boolean isTablet )
    {
        return String.format( PROP_37_FORMATTER, getMobileLabel( isTablet ) );
    }

    public static String getEvar61Value( Context context )
    {
        // The variable named prop32 holds the user's profile id, so the result is "Mob :: " plus
        // that id. A null id is formatted as "null".
        String prop32 = UserStorage.getInstance().getUser( context ).getProfileId();
        return String.format( EVAR_61_FORMATTER, prop32 );
    }


    private static String getMobileLabel( boolean isTablet )
    {
        return isTablet ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;
    }

}
