/*
 * Reads the installed version name once, when the object is built, and falls back to "0" if the
 * package lookup fails or returns no name. It then compares that name with required versions on
 * demand.
 */
package com.norbevia.android.ui.version.check;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Compares the installed version name with a required one, part by part ("2.10" is above "2.9").
 */
public class VersionChecker {

    private final String installedVersion;

    public VersionChecker(Context context) {
        String name;
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        installedVersion = name != null ? name : "0";
    }

    /**
     * An empty or missing requirement is always met.
     */
    public boolean isSupported(String requiredVersion) {
        if (requiredVersion == null || requiredVersion.isEmpty()) {
            return true;
        }
        String[] installed = installedVersion.split("\\.");
        String[] required = requiredVersion.split("\\.");
        // Missing parts count as 0, so installed "2.1" meets required "2.1.0"; the first differing
        // part decides, so "3.0" against "2.9.9" returns true at the first part.
        for (int i = 0; i < Math.max(installed.length, required.length); i++) {
            int a = i < installed.length ? parse(installed[i]) : 0;
            int b = i < required.length ? parse(required[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }

    public UpdateInfo getUpdateInfo(int requiredRemoteVersion) {
        return new UpdateInfo(requiredRemoteVersion, installedVersion);
    }

    private static int parse(String part) {
        try {
            // Keeps only the leading digits: "3-beta" reads as 3, while a part with no leading
            // digits becomes "" and so gives 0.
            return Integer.parseInt(part.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
