/*
 * Brings up the parts of the application that a home-screen widget needs when the full start has
 * not succeeded. The constructor builds the POS preference and user context commands once. init
 * checks the application's state service and, unless it reports INITIALIZE_SUCCEED, runs the
 * commands in array order, stopping at the first failure.
 */
package com.norbevia.android.modules.widget.presenter.init;

import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.modules.common.service.ApplicationStatusService;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.POSPreferenceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.UserContextServiceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetInitHandler {

    private static Logger log = LoggerFactory.getLogger(WidgetInitHandler.class);

    private final AppInitCommand[] applicationInitCommands;

    public WidgetInitHandler() {
        // The commands take the application component's services, as the launch screen's do.
        AppComponent component = AppComponent.getInstance();
        applicationInitCommands = new AppInitCommand[] { new POSPreferenceInitCommand(component.posConfig(), component.posEnabled()),
                new UserContextServiceInitCommand(component.userService()), };
    }

    /**
     * Initialize application for use with widget.
     * @param context for init
     */
    public void init(final Context context) {
        // The cast requires the application context to be a HotelsAndroidApplication. The handler
        // keeps no flag of its own, so every call asks the state service again.
        if (!((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService().verifyStates(ApplicationStatusService.ApplicationStatus.INITIALIZE_SUCCEED)) {
            for (AppInitCommand command : applicationInitCommands) {
                try {
                    command.execute(context);
                } catch (ApplicationInitException e) {
                    String msg = "Application initialization error";
                    log.error(msg, e);
                    // The checked failure becomes an unchecked one and the remaining commands are
                    // skipped, so a caller learns of a partly initialised application only through
                    // this exception.
                    throw new IllegalStateException(msg, e);
                }
            }
        }
    }
}
