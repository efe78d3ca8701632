/*
 * Builds an AppMeasurement for one page view. It wraps the page name, events and error messages in
 * one context, then passes the same measurement and context to each command of a fixed array in
 * array order, so a later command works on whatever earlier ones set. The command array and the
 * page-name set are static and shared by every call to create. A command that fails is skipped, so
 * the measurement may come back only partly set up.
 */
package com.norbevia.android.modules.common.analytics.factory;

import android.app.Application;
import android.util.Log;

import com.norbevia.android.modules.common.analytics.command.AdXReferralReportSetupCommand;
import com.norbevia.android.modules.common.analytics.command.CookieBasedOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.DeeplinkOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.DynamicOmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.command.HomepageVisitSessionLevelOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.OmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.RegistrationOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.ResourceBasedOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.SignInOutOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.command.StaticOmnitureTagSetupCommand;
import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Creates & configures AppMeasurement objects.
 */
public final class AppMeasurementFactory {

    private static final String LOG_TAG = "AppMeasurementFactory";

    /**
     * Only membership is used: create asks whether the default page name is one of these three
     * pages and stores the answer in the context, so CHP_HOMEPAGE gives true and any page outside
     * the set gives false.
     */
    private static final Set<SiteCatalystPagename> USE_PROP33_AS_PAGENAME_MAPPING = new HashSet<SiteCatalystPagename>();
    static {
        USE_PROP33_AS_PAGENAME_MAPPING.add(SiteCatalystPagename.CHP_HOMEPAGE);

        USE_PROP33_AS_PAGENAME_MAPPING.add(SiteCatalystPagename.CREATE_ACCOUNT_STEP_1_FAILURE);
        USE_PROP33_AS_PAGENAME_MAPPING.add(SiteCatalystPagename.CREATE_ACCOUNT_STEP_2_FAILURE);
    }

    /**
     * The array is built once at class load and reused by every call, so any state a command keeps
     * is shared across calls. The homepage-visit command comes from getInstance rather than a new
     * instance.
     */
    private static final OmnitureTagSetupCommand[] OMNITURE_TAG_SETUP_COMMANDS = new OmnitureTagSetupCommand[] {
            new ResourceBasedOmnitureTagSetupCommand(),
            new StaticOmnitureTagSetupCommand(),
            new CookieBasedOmnitureTagSetupCommand(),
            new DynamicOmnitureTagSetupException(),
            HomepageVisitSessionLevelOmnitureTagSetupCommand.getInstance(),
            new RegistrationOmnitureTagSetupCommand(),
            new SignInOutOmnitureTagSetupCommand(), new AdXReferralReportSetupCommand(), new DeeplinkOmnitureTagSetupCommand() };

    private AppMeasurementFactory() {
        /* hide the constructor */
    }

    /**
     * Creates an AppMeasurement object and runs every setup command on it.
     * A command that fails is logged and skipped.
     *
     * @param application
     *            Application object used to initialise the AppMeasurement object.
     * @param defaultPageName
     *            The page name for the AppMeasurement object.
     * @param defaultOmnitureEvents
     *            The omniture events.
     * @param errorMessages
     *            Error messages.
     * @return The AppMeasurement object.
     */
    public static AppMeasurement create(Application application,
                                        SiteCatalystPagename defaultPageName,
                                        Set<SiteCatalystEvent> defaultOmnitureEvents,
                                        String[] errorMessages) {

        // The fifth argument is always Boolean.FALSE here. The fourth is the set lookup above,
        // worked out from the default page name alone.
        OmnitureTagCommandContext omnitureContext = new OmnitureTagCommandContext(defaultPageName, 
        																		 toEventMap(defaultOmnitureEvents),
        																		 errorMessages, 
        																		 USE_PROP33_AS_PAGENAME_MAPPING.contains(defaultPageName),
        																		 Boolean.FALSE);

        AppMeasurement appMeasurement = new AppMeasurement(application);

        // The catch sits inside the loop, so each remaining command still runs after one fails.
        // Only OmnitureTagSetupException is caught; any other exception from a command ends
        // create.
        for (OmnitureTagSetupCommand setupCommand : OMNITURE_TAG_SETUP_COMMANDS) {
            try {
                setupCommand.execute(appMeasurement, application, omnitureContext);
            } catch (OmnitureTagSetupException ex) {
                Log.w(LOG_TAG, "Could not build omniture information.", ex);
            }
        }

        return appMeasurement;
    }

    /**
     * The context keeps its events as a map (an event with its values); these events carry none.
     */
    private static Map<SiteCatalystEvent, String[]> toEventMap(Set<SiteCatalystEvent> events) {
        // A null set stays null in the context instead of becoming an empty map.
        if (events == null) {
            return null;
        }
        // LinkedHashMap keeps the set's iteration order, e.g. events {A, B} become {A=null,
        // B=null}.
        Map<SiteCatalystEvent, String[]> map = new LinkedHashMap<SiteCatalystEvent, String[]>();
        for (SiteCatalystEvent event : events) {
            map.put(event, null);
        }
        return map;
    }

}
