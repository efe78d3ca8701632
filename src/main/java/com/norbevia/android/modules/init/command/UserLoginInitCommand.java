package com.norbevia.android.modules.init.command;

import android.content.Context;
import android.util.Log;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.authentication.autosignin.AutoSigninService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;

/**
 * Command for performing the automatic login. Based on the input variables, the behavior:
 * <ul>
 * <li>if autosignin enabled and the network is available: doing the signin</li>
 * <li>if autosignin WAS NOT allowed and the current application session IS NOT shared from other activity: doing the
 * user context cleanup (user context + session cookie)</li>
 * <li>in any other case: doing nothing</li>
 * </ul>
 */
public class UserLoginInitCommand implements ObservableApplicationInitCommand {

    /**
     * Returns true only when auto sign-in was started in the background with the observer. On
     * false the observer is unused and nothing is pending.
     */
    @Override
    public boolean execute(Context context, AsyncTaskObserver<Object> observer) throws ApplicationInitException {
        boolean retVal = false;
        // Auto sign-in counts as allowed when never stored. When it is off and this is not a
        // return to the home screen, the user context and session are dropped.
        if (!PreferenceService.getInstance().getBooleanPreference(PreferenceKey.AUTO_SIGN_IN_ALLOWED, context, true)
                && !PreferenceService.getInstance().getBooleanPreference(PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, context, false)) {
            Log.i("SearchResultList", "NO autosignin");
            UserContextService.getDefaultUserContextService().removeUserContextBean(context);
            SessionServiceImpl.getInstance().killSession();
        } else if (AutoSigninService.getInstance().isAutoSignInNeeded(context) && NetworkConnectionService.checkNetworkConnection(context)) {
            retVal = true;
            Log.i("SearchResultList", "starting autosignin");
            AutoSigninService.getInstance().doAutoSigninAsync(context, observer);
        }
        return retVal;
    }

}
