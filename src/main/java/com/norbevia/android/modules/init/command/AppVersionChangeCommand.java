/*
 * Detects an app version change at start-up by comparing the stored last version code with the
 * installed one. It resets the load counter, may clear WebView cookies, then records the new code.
 * All of this is skipped when the home-screen-return flag is set.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

/**
 * Responsible to do all updates related to updating from one version to another.
 */
public class AppVersionChangeCommand implements ApplicationInitCommand {
    
    /**
     * Known version codes used as thresholds. Only ANDROID_1_1 (code 2) is consulted, in the
     * cookie rule.
     */
    private enum AppVersion {
        ANDROID_1_0(1), ANDROID_1_1(2)
        ;
        
        private final int versionCode;

        private AppVersion(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return versionCode;
        }
        
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {
        boolean activityResumed = PreferenceService.getInstance().getBooleanPreference(PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, context, false);

        if (!activityResumed) {
            // -1 means no version code has been stored yet, which marks a first run.
            int lastAppVersion = PreferenceService.getInstance().getIntPreference(PreferenceKey.LAST_APP_VERSION_CODE, context, -1);
            int actualAppVersion = ApplicationInfoService.getInstance().getAppVersionCodeInt(context);

            resetAppLoadCounter(context, lastAppVersion, actualAppVersion);
            clearCookieManager(context, lastAppVersion, actualAppVersion);

            // Example: stored 1 and installed 2 resets the counter, clears cookies, stores 2 and
            // sets UPDATED_APP. Stored -1 and installed 2 does the same but leaves UPDATED_APP
            // unset. A downgrade from 2 to 1 only stores 1 and sets UPDATED_APP.
            if (lastAppVersion != actualAppVersion) {
                PreferenceService.getInstance().setPreference(PreferenceKey.LAST_APP_VERSION_CODE, actualAppVersion, context);
                if (lastAppVersion != -1) {
                    PreferenceService.getInstance().setPreference(PreferenceKey.UPDATED_APP, Boolean.TRUE, context);
                }
            }
        }
    }

    private void clearCookieManager(Context context, int lastAppVersion, int actualAppVersion) {
        // Cookies are cleared only when moving up to a version code of at least 2. The
        // CookieSyncManager instance is created before CookieManager is used.
        if (lastAppVersion < actualAppVersion && AppVersion.ANDROID_1_1.getVersionCode() <= actualAppVersion) {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
        }
    }

    private void resetAppLoadCounter(Context context, int lastAppVersion, int actualAppVersion) {
        // Only an increase resets the counter. A first run (-1) counts as an increase, and a
        // downgrade does not.
        if (lastAppVersion < actualAppVersion) {
            ApplicationInfoService.getInstance().resetAppLoadCounter(context);
        }
    }

}
