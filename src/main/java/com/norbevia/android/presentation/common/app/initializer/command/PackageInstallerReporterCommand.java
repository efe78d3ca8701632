/*
 * Reports which installer package installed the app and whether this install has never been
 * updated. Any failure is turned into an ApplicationInitException.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

public class PackageInstallerReporterCommand implements AppInitCommand {

    private final ReportingService reporter;

    public PackageInstallerReporterCommand(ReportingService reporter) {
        this.reporter = reporter;
    }

    private boolean isFirstInstall(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo("com.norbevia.android", 0);
        // Equal times mean no update since the first install; after any update, lastUpdateTime is
        // later.
        return pi.firstInstallTime == pi.lastUpdateTime;
    }

    private String getInstallerPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        // Can be null when no installer was recorded, and that null is passed to the reporter
        // unchanged.
        return pm.getInstallerPackageName("com.norbevia.android");
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {
        try {
            // The installer is reported before the first-install check, so it is still sent when
            // that check throws.
            reporter.report("Installer package", getInstallerPackage(context));
            reporter.reportFlag("First install", isFirstInstall(context));
        } catch (Exception e) {
            throw new ApplicationInitException(e);
        }
    }
}
