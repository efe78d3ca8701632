/*
 * Sets prop27 of every tag it runs on from the guid cookie of the base URL, keeping only the part
 * before the first ':'. When the cookie is absent, the fixed text GUID_COOKIE_MISSING_VALUE is
 * used instead, and cookie lookup failures propagate as OmnitureTagSetupException.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.omniture.AppMeasurement;

public class CookieBasedOmnitureTagSetupCommand extends AbstractCookieBasedOmnitureTagSetupCommand {

    private static final String GUID_COOKIE_NAME = "guid";
    private static final String GUID_SEPARATOR = ":";
    private static final String GUID_COOKIE_MISSING_VALUE = "Mob :: No GUID";

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        setupProp27(s);
    }

    private void setupProp27(AppMeasurement s) throws OmnitureTagSetupException {
        String prop27 = extractCookieInformation(GUID_COOKIE_NAME);
        if (prop27 == null) {
            prop27 = GUID_COOKIE_MISSING_VALUE;
        } else {
            // Example: "X:Y:Z" becomes "X", while a value without ':' is kept whole.
            int firstSeparatorIndex = prop27.indexOf(GUID_SEPARATOR);
            if (firstSeparatorIndex > -1) {
                prop27 = prop27.substring(0, firstSeparatorIndex);
            }
        }
        s.prop27 = prop27;
    }

}
