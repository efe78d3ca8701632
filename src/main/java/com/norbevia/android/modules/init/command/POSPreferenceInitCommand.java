/*
 * Loads the stored point-of-sale preference, hands it to the logic-layer POSService and marks
 * POS_PREFERENCE_INITIALIZED in the application state.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.common.service.POSSettingsService;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.service.ApplicationStatusService.ApplicationStatus;
import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.logic.modules.locale.POSService;

public class POSPreferenceInitCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // The value given to POSService is read back through getPOSPreferences after
        // loadPOSPreference has run. The application context must be a HotelsAndroidApplication,
        // or the state update's cast fails.
        POSSettingsService.getInsatnce().loadPOSPreference(context);
        POSService.getInstance().setPOS(POSSettingsService.getInsatnce().getPOSPreferences(context));
        ((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService().setupState(
                ApplicationStatus.POS_PREFERENCE_INITIALIZED);
    }

}
