package com.norbevia.android.modules.widget.presenter.init;

import android.content.Context;

import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.service.ApplicationStatusService;
import com.norbevia.android.modules.init.command.ApplicationInitCommand;
import com.norbevia.android.modules.init.command.POSPreferenceInitCommand;
import com.norbevia.android.modules.init.command.UserContextServicetInitCommand;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetInitHandler {

    private static Logger log = LoggerFactory.getLogger(WidgetInitHandler.class);

    private final ApplicationInitCommand[] applicationInitCommands;

    public WidgetInitHandler() {
        applicationInitCommands = new ApplicationInitCommand[] { new POSPreferenceInitCommand(),
                new UserContextServicetInitCommand(), };
    }

    /**
     * Initialize application for use with widget.
     * @param context for init
     */
    public void init(final Context context) {
        // Runs the commands only while the state service does not report INITIALIZE_SUCCEED.
        // Nothing here records success, so every call repeats them until then. The application
        // context must be a HotelsAndroidApplication or the cast fails.
        if (!((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService().verifyStates(ApplicationStatusService.ApplicationStatus.INITIALIZE_SUCCEED)) {
            for (ApplicationInitCommand command : applicationInitCommands) {
                try {
                    command.execute(context);
                } catch (ApplicationInitException e) {
                    String msg = "Application initialization error";
                    log.error(msg, e);
                    // The first failing command stops the rest and reaches the caller as an
                    // unchecked exception.
                    throw new IllegalStateException(msg, e);
                }
            }
        }
    }
}
