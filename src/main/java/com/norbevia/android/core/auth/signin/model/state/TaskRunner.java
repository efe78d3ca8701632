package com.norbevia.android.core.auth.signin.model.state;

import com.norbevia.android.logic.user.service.UserLogic;

/**
 * Runs what waits for a sign-in to finish: the app asks the servers again who is signed in.
 */
public class TaskRunner {

    private final UserLogic userLogic;

    public TaskRunner(UserLogic userLogic) {
        this.userLogic = userLogic;
    }

    public void onSignInFinished() {
        userLogic.refresh();
    }
}
