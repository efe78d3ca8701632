package com.norbevia.android.session.user.state;

import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.common.model.common.user.dao.UserContextBean;

/**
 * The signed-in user of the application, as the tablet screens ask for it: the user stored on the
 * device (see {@link UserStorage}).
 */
public enum ContextHolder {

    INSTANCE;

    public boolean isSignedIn() {
        return UserStorage.getInstance().isSignedIn(HotelsAndroidApplication.getAppContext());
    }

    public boolean isLoggedIn() {
        return isSignedIn();
    }

    /**
     * @return true when the signed-in user collects welcome rewards (is a rewards member)
     */
    public boolean hasWelcomeRewards() {
        return UserStorage.getInstance().isHotelsRewardsMember(HotelsAndroidApplication.getAppContext());
    }

    public UserContextBean getUser() {
        return UserStorage.getInstance().getUser(HotelsAndroidApplication.getAppContext());
    }
}
