/*
 * A stateless helper behind one eagerly built instance; each call reads the package manager or the
 * default locale afresh.
 */
package com.norbevia.android.logic.application;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Reads facts about the installed application.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public int getVersionCode(Context context) {
        try {
            // The cast keeps only the low 32 bits of the long code, so 4294967301 becomes 5; a
            // package that is not found gives -1.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * The locale that the app runs in.
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
