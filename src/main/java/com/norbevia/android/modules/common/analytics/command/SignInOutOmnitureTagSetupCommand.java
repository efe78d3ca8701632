/*
 * Adds a sign-in event to the tag on the sign-in success page and a sign-out event on the sign-out
 * page. Each is merged with the events already in s.events through the event report builder. The
 * one-element event sets are built once in static initializers and shared by all instances, and
 * other pages leave the tag unchanged.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.builder.EventReportOmnitureTagBuilder;
import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

import java.util.HashSet;
import java.util.Set;

public class SignInOutOmnitureTagSetupCommand implements OmnitureTagSetupCommand {

    /**
     * Static and shared by every instance, so its single SIGNED_IN entry is what every sign-in tag
     * receives.
     */
    private static final Set<SiteCatalystEvent> SIGN_IN_EVENTS = new HashSet<SiteCatalystEvent>();
    static {
        SIGN_IN_EVENTS.add(SiteCatalystEvent.SIGNED_IN);
    }

    private static final Set<SiteCatalystEvent> SIGN_OUT_EVENTS = new HashSet<SiteCatalystEvent>();
    static {
        SIGN_OUT_EVENTS.add(SiteCatalystEvent.SIGNED_OUT);
    }

    private final EventReportOmnitureTagBuilder eventReportOmnitureTagBuilder = new EventReportOmnitureTagBuilder();

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        // The two page checks exclude each other, so at most one event is added per call.
        if (SiteCatalystPagename.SIGN_IN_SUCCESS.equals(context.getPagename())) {
            s.events = eventReportOmnitureTagBuilder.build(s.events, SIGN_IN_EVENTS);
        } else if (SiteCatalystPagename.SIGN_OUT.equals(context.getPagename())) {
            s.events = eventReportOmnitureTagBuilder.build(s.events, SIGN_OUT_EVENTS);
        }
    }

}
