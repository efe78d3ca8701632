/*
 * Writes the per-request values of a tag. Device id, app version code and user context go on every
 * tag; the page name, channel, error report, sign-in state, network state and event list go on
 * every page except the AdX referral report. Most values come from four builder objects held as
 * fields, and several are written to paired props and eVars from the same builder. After the
 * page-level values are set, the new-visitor preference is stored as false, so that flag changes
 * only on page tags.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.builder.ErrorReportOmnitureTagBuilder;
import com.norbevia.android.modules.common.analytics.builder.EventReportOmnitureTagBuilder;
import com.norbevia.android.modules.common.analytics.builder.SignInWRMemberStateOmnitureTagBuilder;
import com.norbevia.android.modules.common.analytics.builder.UserContextOmnitureTagBuilder;
import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

public class DynamicOmnitureTagSetupException implements OmnitureTagSetupCommand {

    private static final String DEVICE_ONLINE = "Device online";
    private static final String DEVICE_OFFLINE = "Device offline";

    /**
     * One builder instance per command, reused across every call to execute.
     */
    private final UserContextOmnitureTagBuilder userContextOmnitureTagBuilder = new UserContextOmnitureTagBuilder();
    private final SignInWRMemberStateOmnitureTagBuilder signInWRMemberStateOmnitureTagBuilder = new SignInWRMemberStateOmnitureTagBuilder();
    private final ErrorReportOmnitureTagBuilder errorReportOmnitureTagBuilder = new ErrorReportOmnitureTagBuilder();
    private final EventReportOmnitureTagBuilder eventReportOmnitureTagBuilder = new EventReportOmnitureTagBuilder();

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        // These four run for every tag, including the AdX report. User context building may throw
        // OmnitureTagSetupException, which stops the rest of execute.
        setupVisitorId(s, application);
        setupProp32(s);
        setupEVar43(s);
        setupProp53(s, application);

        // page level values are not set for the AdX referral report
        if (context.getPagename() != SiteCatalystPagename.AD_X_REPORT) {
            setupPagename(s, context);
            setupChannel(s, context.getPagename());
            setupProp33(s, context);
            setupProp36(s, application, context.getPagename());
            setupProp51(s, application);
            setupProp52(s, application);
            setupEVar4(s, application, context.getPagename());
            setupEVar33(s, context);
            // The builder merges the context's events into whatever s.events already holds rather
            // than replacing it.
            setupEvents(s, context);
            PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.NEW_VISITOR_PREFERENCE, Boolean.valueOf(false), application);
        }

        s.debugTracking = true;
    }

    private void setupEvents(AppMeasurement s, OmnitureTagCommandContext context) {
        // Only the keys of the context's events map are passed; a null map is passed on as null
        // rather than as an empty set.
        s.events = eventReportOmnitureTagBuilder.build(s.events, context.getEvents() == null ? null : context.getEvents().keySet());
    }

    private void setupEVar33(AppMeasurement s, OmnitureTagCommandContext context) {
        s.eVar33 = errorReportOmnitureTagBuilder.build(context.getPagename(), context.getErrors());
    }

    private void setupProp33(AppMeasurement s, OmnitureTagCommandContext context) {
        // prop33, eVar33 and, when requested, pageName all receive the same error report built
        // from the page name and the context errors.
        s.prop33 = errorReportOmnitureTagBuilder.build(context.getPagename(), context.getErrors());
    }

    private void setupPagename(AppMeasurement s, OmnitureTagCommandContext context) {
        // When the flag is set, the error report replaces the page's own name as pageName.
        if (context.getUseProp33AsPagename()) {
            s.pageName = errorReportOmnitureTagBuilder.build(context.getPagename(), context.getErrors());
        } else {
            s.pageName = context.getPagename().getPagename();
        }
    }

    private void setupChannel(AppMeasurement s, ISiteCatalystPageName sitecatalystPagename) {
        s.channel = sitecatalystPagename.getChannel();
    }

    private void setupProp36(AppMeasurement s, Application application, ISiteCatalystPageName pagename) {
        s.prop36 = signInWRMemberStateOmnitureTagBuilder.build(application, pagename);
    }

    private void setupEVar4(AppMeasurement s, Application application, ISiteCatalystPageName pagename) {
        s.eVar4 = signInWRMemberStateOmnitureTagBuilder.build(application, pagename);
    }

    private void setupEVar43(AppMeasurement s) throws OmnitureTagSetupException {
        s.eVar43 = userContextOmnitureTagBuilder.build();
    }

    private void setupProp32(AppMeasurement s) throws OmnitureTagSetupException {
        // prop32 and eVar43 each call the builder separately, so the user context is built twice
        // per tag.
        s.prop32 = userContextOmnitureTagBuilder.build();
    }

    private void setupVisitorId(AppMeasurement s, Application application) {
        ApplicationInfoService appInfoService = ApplicationInfoService.getInstance();
        // visitorID is set for every tag, while prop51 gets the same device id only on page tags.
        s.visitorID = appInfoService.getDeviceId(application);
    }

    private void setupProp51(AppMeasurement s, Application application) {
        ApplicationInfoService appInfoService = ApplicationInfoService.getInstance();
        s.prop51 = appInfoService.getDeviceId(application);
    }

    private void setupProp52(AppMeasurement s, Application application) {
        // The network state is checked at the moment the tag is built.
        if (NetworkConnectionService.checkNetworkConnection(application)) {
            s.prop52 = DEVICE_ONLINE;
        } else {
            s.prop52 = DEVICE_OFFLINE;
        }
    }

    private void setupProp53(AppMeasurement s, Application application) {
        ApplicationInfoService appInfoService = ApplicationInfoService.getInstance();
        s.prop53 = appInfoService.getAppVersionCode(application);
    }
}
