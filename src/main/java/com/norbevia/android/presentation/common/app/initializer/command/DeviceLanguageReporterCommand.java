package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import androidx.core.os.d_2;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Will report device languages.
 */
public class DeviceLanguageReporterCommand implements AppInitCommand {

    private final ReportingService reporter;

    public DeviceLanguageReporterCommand(ReportingService reporter) {
        this.reporter = reporter;
    }

    @Override
    public void execute(Context context) {
        final String languages = d_2.d().e();
        reporter.report("Device languages", languages);
    }
}
