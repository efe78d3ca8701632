/*
 * Holds the signed-in user's data in two slots, a remote bean and a stored bean whose persistence
 * subclasses define, plus helpers built on them. A static default instance is set from outside;
 * getUserEmail, isWrEnabledUser and both elite-level checks read the stored bean through that
 * default instance, so it must be set before they are called or they throw NullPointerException.
 * Signing in writes one new bean into both slots; signing out clears both unless the UPDATE_NEEDED
 * preference is true.
 */
package com.norbevia.android.common.service;

import android.content.Context;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.common.user.CustomerEliteLevel;
import com.norbevia.common.model.common.user.dao.UserContextBean;

public abstract class UserContextService {

    /**
     * Null until setDefaultUserContextService is called.
     */
    private static UserContextService defultUserContextService;

    public static UserContextService getDefaultUserContextService() {
        return defultUserContextService;
    }

    public static void setDefaultUserContextService(UserContextService userContextService) {
        UserContextService.defultUserContextService = userContextService;
    }

    public abstract UserContextBean getRemoteUserContextBean();

    public abstract UserContextBean getStoredUserContextBean(Context context);

    public abstract void setRemoteUserContextBean(UserContextBean bean);

    public abstract void setStoredUserContextBean(final UserContextBean bean, Context context);

    /**
     * Being authenticated here means only that a stored bean exists, with no check of the token.
     */
    public boolean isLocallyAutenticated(Context context) {
        return getStoredUserContextBean(context) != null;
    }

    /**
     * False when no stored bean exists; otherwise the flag of the default instance's stored bean.
     */
    public boolean isWrEnabledUser(Context context) {
        if (isLocallyAutenticated(context)) {
            return getDefaultUserContextService().getStoredUserContextBean(context).isWrEnabled();
        } else {
        	return false;
        }
    }

    public boolean isRemotelyAutenticated() {
        return getRemoteUserContextBean() != null;
    }

    /**
     * Email comes from the sign-in form and every other field from the remote result, which must
     * be non-null; the same bean object goes into the remote slot first, then the stored slot.
     */
    public void storeUserContextBean(final SignInModel model, final SignInResult result, final Context context) {
        UserContextBean userContextBean = new UserContextBean();
        userContextBean.setEmail(model.getEmail());
        userContextBean.setInformalSalutation(result.getRemoteResult().getInformalSalutation());
        userContextBean.setLoginToken(result.getRemoteResult().getLoginToken());
        userContextBean.setWrEnabled(result.getRemoteResult().isWrEnabled());
        userContextBean.setCustomerEliteLevel(result.getRemoteResult().getCustomerEliteLevel());

        setRemoteUserContextBean(userContextBean);
        setStoredUserContextBean(userContextBean, context);
    }

    public void removeUserContextBean(Context context) {
		// Missing preference counts as false, so sign-out proceeds by default.
		final boolean isUpdateNeeded = PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, context, false);
		// Do not sign out user if version needs to be updated
		if (!isUpdateNeeded) {
	        setRemoteUserContextBean(null);
	        setStoredUserContextBean(null, context);
		}
    }

    /**
     * @return logged in user's email or null if not logged in/registered
     */
    public String getUserEmail(Context applicationContext) {
        String userEmail = null;
        // Returns null when no stored bean exists.
        final UserContextBean user = getDefaultUserContextService().getStoredUserContextBean(applicationContext);
        if (user != null) {
            userEmail = user.getEmail();
        }
        return userEmail;
    }

    /**
     * Is user a elite member?
     * 
     * @return true if user is logged and elite member
     */
    public boolean isUserEliteLevel(final Context applicationContext, final CustomerEliteLevel eliteLevel) {
        boolean isEliteLevel = false;
        final UserContextBean user = getDefaultUserContextService().getStoredUserContextBean(applicationContext);
        if (user != null) {
            // eliteLevel must be non-null because equals is called on it.
            isEliteLevel = eliteLevel.equals(user.getCustomerEliteLevelEnum());
        }
        return isEliteLevel;
    }

    /**
     * Is user a elite member?
     * 
     * @return true if user is logged and elite member
     */
    public boolean isUserEliteLevels(final Context applicationContext, final CustomerEliteLevel... eliteLevel) {
        boolean isEliteLevel = false;
        final UserContextBean user = getDefaultUserContextService().getStoredUserContextBean(applicationContext);
        if (user != null) {
            // Stops at the first matching level; an empty argument list or no stored bean gives
            // false.
            for (CustomerEliteLevel customerEliteLevel : eliteLevel) {
                isEliteLevel = customerEliteLevel.equals(user.getCustomerEliteLevelEnum());
                if (isEliteLevel) {
                    break;
                }
            }
        }
        return isEliteLevel;
    }

}
