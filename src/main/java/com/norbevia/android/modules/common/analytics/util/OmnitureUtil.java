/*
 * Static helpers for analytics values: building semicolon-separated values, rewriting prop 33 and
 * evar 33 with a session tag, collapsing commas, and queuing state or a forced report through
 * app-wide stores. applyLbwTag reads and writes both the tracker and application settings, whose
 * session-marked flag carries state between calls.
 */
package com.norbevia.android.modules.common.analytics.util;

import com.norbevia.android.modules.common.analytics.AnalyticsTracker;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.settings.ApplicationSettings;
import com.norbevia.android.storage.message.LocalMessageStore;
import com.norbevia.android.common.util.ObjectUtils;

public final class OmnitureUtil
{

    private static final String  SINGLE_COMMA     = ",";
    private static final String  DOUBLE_COMMAS    = ",,";
    private static final String  VALUE_SEPARATOR  = ";";

    private OmnitureUtil()
    {

    }


    /**
     * Marks the session with the "LBW" tag by rewriting prop 33 and evar 33.
     *
     * @param analyticsTracker
     *            The tracker holding prop 33 and evar 33
     * @param val
     *            The channel / pagename value in Omniture
     */
    public static void applyLbwTag(AnalyticsTracker analyticsTracker, String val) {

        final ApplicationSettings settings = ApplicationSettings.getInstance();

        String prop33 = analyticsTracker.getProp(33);
        String prop33Alt = analyticsTracker.getEvar(33);

        // The tag counts as present if either slot already contains "LBW" anywhere in its text.
        boolean hasLbwChannel = (ObjectUtils.isNotEmpty(prop33) && prop33.contains("LBW")) ||
                (ObjectUtils.isNotEmpty(prop33Alt) && prop33Alt.contains("LBW"));

        // Old tags are stripped first so the tag is never doubled, e.g. "Hotels;LBW" becomes
        // "Hotels", then "Hotels;LBW" again if it is re-added.
        String v45 = ObjectUtils.isNotEmpty(val) ? removeLbwTags(val) : "";

        if ( settings.isLbwTaggingEnabled() )
        {
            // The tag is added on the first call of a session, or whenever it was already present;
            // otherwise the stripped value is written.
            if ( hasLbwChannel || !settings.isLbwSessionMarked() )
            {
                v45 = appendValue(v45, "LBW");
                settings.setLbwSessionMarked(true);
            }
        }


        // update evar 33 and prop 33
        analyticsTracker.setEvar(33, v45);
        analyticsTracker.setProp(33, v45);

    }

    public static String appendValue(String target, String append)
    {
        // An empty or null target gives just the appended value, so no leading separator appears.
        return ObjectUtils.isNotEmpty(target) ? target + VALUE_SEPARATOR + append : append;
    }


    public static void forceSendReport()
    {
        LocalMessageStore.getInstance().put(LocalMessageStore.LocalMessageKey.FORCE_SEND_OMNITURE_REPORT, true,
                HotelsAndroidApplication.getAppContext());
    }


    public static void trackState( String state )
    {
        HotelsAndroidApplication.getInstance().setPendingValue( state );
    }


    public static String collapseDoubleCommas(String data)
    {
        // Single pass over non-overlapping pairs: ",,," becomes ",," rather than ",".
        return data.replaceAll(DOUBLE_COMMAS, SINGLE_COMMA);
    }


    private static String removeLbwTags( String s ) {
        s = s.replaceAll( VALUE_SEPARATOR + "LBW", "" );
        return s.replaceAll( "LBW", "" );
    }
}
