/*
 * Passes the context to the app instance ID service's init as one start-up step.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.firebase.AppInstanceIdService;

public final class FirebaseAppInstanceIdCommand implements AppInitCommand {

    private final AppInstanceIdService appInstanceIdService;

    public FirebaseAppInstanceIdCommand(AppInstanceIdService appInstanceIdService) {
        this.appInstanceIdService = appInstanceIdService;
    }

    @Override
    public void execute(Context context) {
        appInstanceIdService.init(context);
    }
}
