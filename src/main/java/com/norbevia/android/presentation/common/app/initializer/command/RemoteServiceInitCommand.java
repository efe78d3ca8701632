/*
 * Registers a new session listener with the injected remote service at app startup, so the service
 * can notify that listener from then on.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.common.session.SessionListener;

public class RemoteServiceInitCommand implements AppInitCommand {

    private final RemoteService remoteService;

    public RemoteServiceInitCommand(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    @Override
    public void execute(Context context) {
        // A new listener is created on every call, and only the service keeps a reference to it.
        SessionListener listener = new SessionListener();
        remoteService.register(listener);
    }
}
