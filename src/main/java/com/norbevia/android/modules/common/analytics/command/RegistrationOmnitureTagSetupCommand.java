/*
 * On the account creation success page, adds the standalone account creation event to the tag. It
 * also adds WELCOME_REWARDS_STANDALONE_REGISTRATION when the remote user context reports
 * isWrEnabled. The events are merged with those already in s.events by the event report builder,
 * and other pages leave the tag unchanged.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.analytics.builder.EventReportOmnitureTagBuilder;
import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

import java.util.HashSet;
import java.util.Set;

public class RegistrationOmnitureTagSetupCommand implements OmnitureTagSetupCommand {

    private final EventReportOmnitureTagBuilder eventReportOmnitureTagBuilder = new EventReportOmnitureTagBuilder();

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        if (SiteCatalystPagename.CREATE_ACCOUNT_SUCCESS.equals(context.getPagename())) {
            // A fresh set is made on each call, so events from one tag never carry into the next.
            Set<SiteCatalystEvent> events = new HashSet<SiteCatalystEvent>();
            events.add(SiteCatalystEvent.STANDALONE_ACCOUNT_CREATION);
            // Reads the remote user context on each call, so the result follows the user's state
            // at the time the tag is built.
            if (UserContextService.getDefaultUserContextService().getRemoteUserContextBean().isWrEnabled()) {
                events.add(SiteCatalystEvent.WELCOME_REWARDS_STANDALONE_REGISTRATION);
            }
            s.events = eventReportOmnitureTagBuilder.build(s.events, events);
        }
    }

}
