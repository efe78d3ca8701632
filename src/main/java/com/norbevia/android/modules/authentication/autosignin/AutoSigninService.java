package com.norbevia.android.modules.authentication.autosignin;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.authentication.signin.presenter.asynctask.SignInAsyncTask;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.remote.session.SessionService;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;
import com.norbevia.logic.modules.authentication.signin.service.SignInService;

/**
 * Singleton. Both services are fetched once, when the instance is created.
 */
public final class AutoSigninService {
	
	
	private static final AutoSigninService INSTANCE = new AutoSigninService();
	private UserContextService userContextService = UserContextService.getDefaultUserContextService();
	private SessionService sessionService = SessionServiceImpl.getInstance();
	private AutoSigninService(){
		
	}
	
	/**
	 * @return the singleton instance
	 */
	public static AutoSigninService getInstance(){
		return INSTANCE;		
	}
	
	
	/**
	 * Determines if the auto sign in is needed: the user has been signed in locally, but the session is not authenticated and no update is needed.
	 * @param context the context of the application 
	 * @return a boolean value
	 */
	public boolean isAutoSignInNeeded(Context context){
		// All three conditions must hold: stored local credentials, an unauthenticated session,
		// and no update-needed flag (false when unset).
		return (userContextService.isLocallyAutenticated(context) && !sessionService.isSessionAuthenticated() && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, context, false));
	}
		
	
	/**
	 * Executes the auto logging in.
	 * @param context the context of the application 
	 * @return a SignInResult object
	 * @throws VersionNotSupportedException if there was a version of the remote server that is not supported
	 */
	public SignInResult doAutoSignin(Context context) throws VersionNotSupportedException {
		// The model is null when the user is not locally authenticated, and it is passed on as is.
		AutoSignInModel model = createAutoSignInModel(context);
		SignInResult result = new SignInService().signIn(model);
		// On success, the stored user context is replaced using the model and the result. On
		// errors, it is removed.
		if (!result.hasErrors()) {
			UserContextService.getDefaultUserContextService().storeUserContextBean(
					model, result, context);
		} else {
			UserContextService.getDefaultUserContextService().removeUserContextBean(context);
		}
		return result;

	}
	
	/**
	 * Utility method to execute  the auto logging in with an async task.
	 * @param context the context of the application 
	 * @param observer the observer which handles the responses
	 */
	public void doAutoSigninAsync(Context context, AsyncTaskObserver<? super SignInResult> observer){
		// Builds the model on the calling thread before the task starts.
		new SignInAsyncTask(context, observer, true).execute(new SignInModel[]{createAutoSignInModel(context)});
	}
	
	/**
	 * Calls a callback which results a remote web service call, auto signing in before the call if needed, and auto signing in and calling again if it is still needed after the call.
	 *
	 * @param <T> the type of the web service call's returned object
	 * @param context the context of the application 
	 * @param callback the callback which contains the real call to the web service 
	 * @return the callbacked result
	 * @throws AutoSignInException if the auto sign in attempt failed for some reason
	 * @throws VersionNotSupportedException if there was a version of the remote server that is not supported
	 */
	public <T> T callWithAutoSignIn(AutoSignInCallback<T> callback, Context context) throws AutoSignInException, VersionNotSupportedException {
		T result = null;
		// Signs in before the call when the session is already known to be unauthenticated.
		if(isAutoSignInNeeded(context)){
			SignInResult signInResult = doAutoSignin(context);
			// A failed sign-in throws before the callback runs.
			checkSignInResult(signInResult);
		}
		
		result = callback.callback();
		// If the session is still unauthenticated after the call, signs in again and repeats the
		// call once, discarding the first result. There is never more than one retry.
		if(isAutoSignInNeeded(context)){
			SignInResult signInResult = doAutoSignin(context);
			checkSignInResult(signInResult);
			result = callback.callback(); //perform the actual service call with the callback
		}
				
		return result;
	}
	
	
	/**
	 * Creates an {@link AutoSignInModel} model object with the user details stored.
	 * 
	 * @param context
	 *            the context of the application
	 * @return the model built with the stored data or null if the user is not locally authenticated
	 */
	public AutoSignInModel createAutoSignInModel(Context context) {
		AutoSignInModel model = null;
		// Copies email and login token from the stored bean. Returns null when the user is not
		// locally authenticated.
		if (userContextService.isLocallyAutenticated(context)) {
			model = new AutoSignInModel();
			UserContextBean storedUserContextBean = userContextService
					.getStoredUserContextBean(context);
			model.setEmail(storedUserContextBean.getEmail());
			model.setLoginToken(storedUserContextBean.getLoginToken());
		}
		return model;
	}
	
	private void checkSignInResult(SignInResult signInResult) throws AutoSignInException {
			// A null result and a result with errors are treated alike.
			if (signInResult == null || signInResult.hasErrors()) {
				throw new AutoSignInException("Auto login not succeded");
			}
	
	}
	
}
