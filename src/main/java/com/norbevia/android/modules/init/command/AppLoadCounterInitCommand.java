/*
 * Counts real app launches, skipping runs where the home-screen-return flag is set.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

/**
 * Increments the app load counter for application launches from home screen
 */
public class AppLoadCounterInitCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // The flag defaults to false when unset, so a first launch with no stored preference is
        // counted. A resume that set the flag to true is not counted.
        if (!PreferenceService.getInstance().getBooleanPreference(PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, context, false)) {
            ApplicationInfoService.getInstance().incrementAppLoadCounter(context);
        }
    }

}
