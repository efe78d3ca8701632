/*
 * Adds session-level homepage values to the first homepage tag only: campaign, eVar31, eVar32 and
 * eVar40 set to "Mob :: aApp", plus the application-opened event. A lazily created single instance
 * holds the executed flag. Later homepage tags built through getInstance get none of these values
 * for as long as that instance lives.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.common.util.Validation;
import com.omniture.AppMeasurement;

public final class HomepageVisitSessionLevelOmnitureTagSetupCommand implements OmnitureTagSetupCommand {

    private static OmnitureTagSetupCommand instance;
    
    /**
     * Set to true after the first homepage tag and never reset, so the values go out once per
     * instance.
     */
    private boolean executed = false;
    
    private HomepageVisitSessionLevelOmnitureTagSetupCommand() {
    }
    
    /**
     * Creates the instance on the first call and returns the same one afterwards; the private
     * constructor leaves this as the only way to obtain it.
     */
    public static OmnitureTagSetupCommand getInstance() {
        if(instance == null) {
            instance = new HomepageVisitSessionLevelOmnitureTagSetupCommand();
        }
        return instance;
    }

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        if (SiteCatalystPagename.CHP_HOMEPAGE.equals(context.getPagename()) && !executed) {
            setupCampaign(s);
            setupEVar31(s);
            setupEVar32(s);
            setupEVar40(s);
            setupEvents(s);
            executed = true;
        }
    }

    private void setupEVar40(AppMeasurement s) {
        s.eVar40 = "Mob :: aApp";
    }
    

    private void setupEVar32(AppMeasurement s) {
        s.eVar32 = "Mob :: aApp";
    }

    private void setupEVar31(AppMeasurement s) {
        s.eVar31 = "Mob :: aApp";
    }

    private void setupCampaign(AppMeasurement s) {
        s.campaign = "Mob :: aApp";
    }
    
    private void setupEvents(AppMeasurement s) {
        // An empty list takes the event alone. An existing list gets it appended after a comma;
        // for example, events "x" becomes "x," followed by the opened event.
        if (Validation.empty(s.events)) {
            s.events = SiteCatalystEvent.APPLICATION_OPENED.getEvent();
        } else {
            s.events = s.events + "," + SiteCatalystEvent.APPLICATION_OPENED.getEvent();
        }
    }
}
