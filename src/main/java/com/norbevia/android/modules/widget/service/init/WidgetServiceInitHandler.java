/*
 * Prepares the application for the widget's background service when the full start has not
 * succeeded, using a longer command list than the widget presenter's. The constructor fixes six
 * commands once from the application component, so that component must be available before an
 * instance is made. init asks the application's state service and, unless it reports
 * INITIALIZE_SUCCEED, executes each command in order. The first ApplicationInitException is logged
 * and rethrown as an IllegalStateException, and later commands are left unrun.
 */
package com.norbevia.android.modules.widget.service.init;

import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.common.service.ApplicationStatusService;
import com.norbevia.android.modules.init.command.ErrorReportingInitCommand;
import com.norbevia.android.modules.init.command.RemoteServiceResultPostprocessorInitCommand;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.CookieHandlerInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.POSPreferenceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.RemoteServiceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.UserContextServiceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import dagger.internal.DoubleCheck;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetServiceInitHandler {

    private static Logger log = LoggerFactory.getLogger(WidgetServiceInitHandler.class);

    private final AppInitCommand[] applicationInitCommands;

    public WidgetServiceInitHandler() {
        // Commands run in this array order. Compared with the widget presenter handler, this list
        // also covers remote services, cookie handling, error reporting and result
        // post-processing, around the same POS preference and user context commands. They take the
        // application component's services, as the application's and launch screen's commands do.
        AppComponent component = AppComponent.getInstance();
        // The remote service is built from the static application context, not from the context
        // later passed to init. The cookie service is wrapped in a Dagger lazy, so it is fetched
        // from the component only when the cookie command first asks for it.
        applicationInitCommands = new AppInitCommand[] {
                new RemoteServiceInitCommand(new RemoteService(HotelsAndroidApplication.getAppContext())),
                new CookieHandlerInitCommand(component.cookieManager(), component.posConfig(),
                        component.posEnabled(), DoubleCheck.lazy(component::cookieService)), 
                new ErrorReportingInitCommand(),
                new POSPreferenceInitCommand(component.posConfig(), component.posEnabled()), 
                new UserContextServiceInitCommand(component.userService()),
                new RemoteServiceResultPostprocessorInitCommand(),
                    };
    }

    /**
     * Initialize application for use with widget service.
     * 
     * @param context for init
     */
    public void init(final Context context) {
        // A context whose application is not a HotelsAndroidApplication fails this cast with a
        // ClassCastException before any command runs.
        if (!((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService().verifyStates(ApplicationStatusService.ApplicationStatus.INITIALIZE_SUCCEED)) {
            for (AppInitCommand command : applicationInitCommands) {
                try {
                    command.execute(context);
                } catch (ApplicationInitException e) {
                    String msg = "Widget service initialization error";
                    log.error(msg, e);
                    // Commands that already ran keep their effects, since nothing here rolls them
                    // back.
                    throw new IllegalStateException(msg, e);
                }
            }
        }
    }
}
