/*
 * Runs the app's startup steps in two stages: first a list of plain commands that take only a
 * context, then a list of observable commands that also get an async-task observer and return a
 * boolean. Any ApplicationInitException from either stage is logged under the APPLICATION tag and
 * rethrown as an IllegalStateException, which stops the remaining commands. Between the stages the
 * application state service is set to INITIALIZE_SUCCEED, so observable commands run only after
 * every plain command has finished without error.
 */
package com.norbevia.android.modules.init.util;

import android.content.Context;
import android.util.Log;

import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.service.ApplicationStatusService;
import com.norbevia.android.modules.init.command.AdvertisementTrackerCommand;
import com.norbevia.android.modules.init.command.AppLoadCounterInitCommand;
import com.norbevia.android.modules.init.command.AppVersionChangeCommand;
import com.norbevia.android.modules.init.command.ApplicationInitCommand;
import com.norbevia.android.modules.init.command.CookieHandlerInitCommand;
import com.norbevia.android.modules.init.command.ErrorReportingInitCommand;
import com.norbevia.android.modules.init.command.ObservableApplicationInitCommand;
import com.norbevia.android.modules.init.command.POSPreferenceInitCommand;
import com.norbevia.android.modules.init.command.RemoteServiceInitCommand;
import com.norbevia.android.modules.init.command.RemoteServiceResultPostprocessorInitCommand;
import com.norbevia.android.modules.init.command.UserContextServicetInitCommand;
import com.norbevia.android.modules.init.command.UserLoginInitCommand;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

public class ApplicationInitHandler {

    private static final String APPLICATION_LOG_TAG = "APPLICATION";

    private final ApplicationInitCommand[] applicationInitCommands;

    private final ObservableApplicationInitCommand[] observableApplicationInitCommands;

    public ApplicationInitHandler() {
        // Array order is execution order. A later command may depend on state that an earlier one
        // sets up, so reordering entries changes startup behaviour.
        this.applicationInitCommands = new ApplicationInitCommand[] { new RemoteServiceInitCommand(), new AppVersionChangeCommand(), new CookieHandlerInitCommand(),
                new ErrorReportingInitCommand(), new POSPreferenceInitCommand(), new UserContextServicetInitCommand(), new AdvertisementTrackerCommand(),
                new RemoteServiceResultPostprocessorInitCommand(), new AppLoadCounterInitCommand() };

        this.observableApplicationInitCommands = new ObservableApplicationInitCommand[] { new UserLoginInitCommand() };
    }

    /**
     * Returns true if at least one observable command returned true. With only the login command
     * in the list, this is simply that command's result.
     */
    public boolean init(Context context, AsyncTaskObserver<Object> observer) {
        for (final ApplicationInitCommand applicationInitCommand : applicationInitCommands) {
            try {
                applicationInitCommand.execute(context);
            } catch (ApplicationInitException e) {
                String message = "Application initialization error.";
                Log.e(APPLICATION_LOG_TAG, message, e);
                // The checked exception becomes an unchecked one, so callers such as an Activity's
                // onCreate need no throws clause. The rest of the initialization is abandoned.
                throw new IllegalStateException(message, e);
            }

        }
        ApplicationStatusService applicationStatusService = ((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService();
        applicationStatusService.setupState(ApplicationStatusService.ApplicationStatus.INITIALIZE_SUCCEED);
        boolean result = false;

        for (final ObservableApplicationInitCommand observableApplicationInitCommand : observableApplicationInitCommands) {
            boolean commandResult;
            try {
                commandResult = observableApplicationInitCommand.execute(context, observer);
            } catch (ApplicationInitException e) {
                String message = "Application initialization error.";
                Log.e(APPLICATION_LOG_TAG, message, e);
                throw new IllegalStateException(message, e);
            }
            // execute has already run before the OR is evaluated, so every observable command
            // still runs even after an earlier one returned true.
            result = result || commandResult;
        }

        return result;
    }
}
