/*
 * Initializes the user service's session at startup and converts any failure into the
 * initialization exception type.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

public class UserContextServiceInitCommand implements AppInitCommand {

    private final UserService userService;

    public UserContextServiceInitCommand(UserService userService) {
        this.userService = userService;
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {

        try {
            // Both fetching the session and initializing it sit inside the try block, so a failure
            // in either one is caught.
            userService.getSession().initialize();
        } catch (Exception e) {
            // Every exception is wrapped with its cause kept, so callers only ever see
            // ApplicationInitException from this command.
            throw new ApplicationInitException("Error during UserService initialization", e);
        }

    }
}
