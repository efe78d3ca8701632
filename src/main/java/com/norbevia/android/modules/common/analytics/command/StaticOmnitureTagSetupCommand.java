/*
 * Writes fixed settings to every tag except the AdX referral report: character set, dc value, link
 * tracking settings, plugin and offline flags, and the "Mob :: aApp" values of prop46 and eVar61.
 * For the AdX report, these fields keep whatever values they already held.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystConst;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

public class StaticOmnitureTagSetupCommand implements OmnitureTagSetupCommand {

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        // Compares by identity with the AD_X_REPORT constant, matching the page-level skip in
        // DynamicOmnitureTagSetupException.
        if (context.getPagename() != SiteCatalystPagename.AD_X_REPORT) {
            s.charSet = "UTF-8";
            s.dc = "122";
            s.linkLeaveQueryString = SiteCatalystConst.LINK_LEAVE_QUERY_STRING;
            s.linkTrackVars = "None";
            s.linkTrackEvents = "None";
            s.usePlugins = SiteCatalystConst.USE_PLUGINS;
            s.trackOffline = SiteCatalystConst.TRACK_OFFLINE;
            s.prop46 = "Mob :: aApp";
            s.eVar61 = "Mob :: aApp";
        }
    }

}
