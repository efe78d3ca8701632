/*
 * Installs the UserContextServiceImpl singleton as the default user context service and records
 * USER_CONTEXT_SERVICET_INIT_STATE in the application state.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.common.service.UserContextServiceImpl;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.service.ApplicationStatusService.ApplicationStatus;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

public class UserContextServicetInitCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // When a default service is already set, nothing happens, including the state update. The
        // application context must be a HotelsAndroidApplication for that update's cast.
        if (UserContextService.getDefaultUserContextService() == null) {
            UserContextService.setDefaultUserContextService(UserContextServiceImpl.getInstance());
            ((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService().setupState(
                    ApplicationStatus.USER_CONTEXT_SERVICET_INIT_STATE);
        }
    }

}
