/*
 * Wires ACRA crash reporting to the app's own report sender.
 */
package com.norbevia.android.modules.init.command;

import android.app.Application;
import android.content.Context;

import com.norbevia.android.modules.common.errors.AcraCrashReportSender;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

import org.acra.ACRA;
import org.acra.ErrorReporter;

public class ErrorReportingInitCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // The sender is registered before ACRA.init. The application context is cast to
        // Application.
        ErrorReporter.getInstance().setReportSender(new AcraCrashReportSender(context));
        ACRA.init((Application) context.getApplicationContext());
    }

}
