/*
 * Holds the user status returned by a Facebook check-user-status call, next to the error fields
 * inherited from FacebookJsonErrorResults. The status stays null until it is set.
 */
package com.norbevia.android.common.model.authentication.facebook.remote;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes.UserStatus;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.FacebookJsonErrorResults;

public class CheckUserStatusRemoteResult extends FacebookJsonErrorResults {

    private UserStatus userStatus;

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }
}
