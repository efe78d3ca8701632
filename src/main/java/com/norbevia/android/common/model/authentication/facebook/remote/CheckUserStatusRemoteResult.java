package com.norbevia.android.common.model.authentication.facebook.remote;

import com.norbevia.android.service.authentication.facebook.model.UserStatus;

/**
 * Error fields are inherited from FacebookJsonErrorResults; userStatus is null until set.
 */
public class CheckUserStatusRemoteResult extends FacebookJsonErrorResults {

    private UserStatus userStatus;

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }
}
