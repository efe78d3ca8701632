/*
 * Forwards warnings and worse, logged through Timber, to the reporting service: a throwable as an
 * exception, otherwise tag and message as a report.
 */
package com.norbevia.android.ui.common.logging;

import android.util.Log;

import com.norbevia.android.logic.reporting.ReportingService;

import timber.log.Timber;

/**
 * Sends warnings and errors to the crash reporter; leaves the rest out.
 */
public class CrashReportingTree extends Timber.Tree {

    private final ReportingService reportingService;

    public CrashReportingTree(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Warn, error and assert pass; verbose, debug and info are dropped before log is called.
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            reportingService.logException(t);
        } else {
            // Untagged messages go under Log.
            reportingService.report(tag != null ? tag : "Log", message);
        }
    }
}
