/*
 * Adds a user status value to the error fields inherited from FacebookJsonErrorResults. The status
 * is null until setUserStatus is called.
 */
package com.norbevia.android.logic.api.authentication.model.facebook.remote;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;

public class CheckUserStatusRemoteResult extends FacebookJsonErrorResults {

    private UserStatusTypes.UserStatus userStatus;

    public UserStatusTypes.UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatusTypes.UserStatus userStatus) {
        this.userStatus = userStatus;
    }
}
