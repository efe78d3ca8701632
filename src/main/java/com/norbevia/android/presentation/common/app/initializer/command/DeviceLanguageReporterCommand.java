/*
 * Reports the device's preferred languages as one comma-separated string of language tags, for
 * example en-US,fr-FR, under the key Device languages.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import androidx.core.os.LocaleListCompat;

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
        final String languages = LocaleListCompat.getDefault().toLanguageTags();
        reporter.report("Device languages", languages);
    }
}
