package com.norbevia.android.storage;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.common.user.dao.UserContextBean;

/**
 * The signed-in user as the old screens read it: the user context that the default
 * {@link UserContextService} keeps stored on the device.
 */
public final class UserStorage {

    /** The login state of a visitor with no stored user. */
    public static final String LOGIN_STATE_ANONYMOUS = "anonymous";

    /** The login state of a signed-in user. */
    public static final String LOGIN_STATE_SIGNED_IN = "signed in";

    private static final UserStorage INSTANCE = new UserStorage();

    private UserStorage() {
    }

    public static UserStorage getInstance() {
        return INSTANCE;
    }

    /**
     * @return true when the program's session has a user (signed in on the servers), or the old
     * sign-in stored one
     */
    public boolean isSignedIn(Context context) {
        return AppComponent.AppComponentHelper.get(context).userService().isSignedIn()
                || service() != null && service().isLocallyAutenticated(context.getApplicationContext());
    }

    public boolean isLoggedIn(Context context) {
        return isSignedIn(context);
    }

    /**
     * @return true when the signed-in user is a rewards member
     */
    public boolean isHotelsRewardsMember(Context context) {
        return service().isWrEnabledUser(context.getApplicationContext());
    }

    /**
     * @return the stored user; an empty one (no e-mail, no ids) when nobody is signed in
     */
    public UserContextBean getUser(Context context) {
        UserContextBean user = service().getStoredUserContextBean(context.getApplicationContext());
        return user != null ? user : new UserContextBean();
    }

    public String getLoginState(Context context) {
        return isSignedIn(context) ? LOGIN_STATE_SIGNED_IN : LOGIN_STATE_ANONYMOUS;
    }

    /**
     * Forgets the stored user (unless an update of the application is pending, as the service
     * keeps it then).
     */
    public void clearUser(Context context) {
        service().removeUserContextBean(context.getApplicationContext());
    }

    /**
     * Stores the user who just signed in: the e-mail of the form, the salutation, login token and
     * rewards state of the server's reply.
     */
    public void saveUser(SignInModel model, SignInResult result, Context context) {
        com.norbevia.common.model.authentication.signin.local.SignInResult signInResult =
                new com.norbevia.common.model.authentication.signin.local.SignInResult();
        signInResult.setRemoteResult(result.getRemoteResult());
        service().storeUserContextBean(model, signInResult, context.getApplicationContext());
    }

    public void clearUserData(Context context) {
        clearUser(context);
    }

    private static UserContextService service() {
        return UserContextService.getDefaultUserContextService();
    }
}
