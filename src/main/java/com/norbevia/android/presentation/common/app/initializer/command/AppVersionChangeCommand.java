/*
 * Compares the stored last version code with the installed one at start-up and clears WebView
 * cookies on an upgrade. On any change it stores the new code and the time of this first start,
 * and it also sets an updated flag unless nothing was stored before.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;
import android.webkit.CookieManager;

import com.norbevia.android.logic.application.ActivityTracker;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import java.util.Calendar;

/**
 * Updates preferences if application version has changed.
 */
public class AppVersionChangeCommand implements AppInitCommand {

    private void clearCookiesOnUpgrade(int oldVersion, int newVersion) {
        // A first run reads -1, so it also counts as an upgrade; a downgrade or an equal code
        // leaves cookies alone.
        if (oldVersion < newVersion) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
        }
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {
        PreferenceService preferenceService = PreferenceService.getInstance();
        int oldApplicationVersion = preferenceService.getInt(PreferenceService.PreferenceKey.LAST_APP_VERSION_CODE, -1);
        int applicationVersion = ActivityTracker.getInstance().getVersionCode(context);
        clearCookiesOnUpgrade(oldApplicationVersion, applicationVersion);
        if (oldApplicationVersion != applicationVersion) {
            PreferenceService.getInstance().putInt(PreferenceService.PreferenceKey.LAST_APP_VERSION_CODE, applicationVersion);
            PreferenceService.getInstance().putLong(PreferenceService.PreferenceKey.APP_NEW_VERSION_FIRST_START_DATE, Calendar.getInstance().getTimeInMillis());
            // Example: stored 120 and installed 121 sets UPDATED_APP, while stored -1 and
            // installed 121 stores the code and the date but no flag.
            if (oldApplicationVersion != -1) {
                PreferenceService.getInstance().put(PreferenceService.PreferenceKey.UPDATED_APP, true);
            }
        }
    }

}
