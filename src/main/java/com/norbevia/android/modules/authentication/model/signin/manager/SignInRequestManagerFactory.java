/*
 * Builds a SignInRequestManager together with its SmartLock credential client and saver, then
 * attaches the given callback, so the returned manager is ready for sign-in calls. Each call
 * creates fresh objects, and nothing is cached or shared between managers. The two entry points
 * differ only in what the credential client is tied to: an activity or a fragment.
 */
package com.norbevia.android.modules.authentication.model.signin.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.norbevia.android.modules.authentication.model.signin.SignInRequestManager;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInProcessCallback;
import com.norbevia.android.modules.authentication.smartlock.credentials.SmartLockCredentialClient;
import com.norbevia.android.modules.authentication.smartlock.credentials.SmartLockCredentialSaver;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;

public final class SignInRequestManagerFactory {

    /**
     * The private constructor means only the static factory methods are used.
     */
    private SignInRequestManagerFactory() {

    }

    public static SignInRequestManager createForActivity(HcomBaseActivity activity, GoogleApiClient googleApiClient,
                    SignInProcessCallback signInProcessCallback) {

        final SmartLockCredentialClient credentialClient = new SmartLockCredentialClient(activity, googleApiClient);
        final SmartLockCredentialSaver smartlockCredentialSaver = new SmartLockCredentialSaver(credentialClient);
        final SignInRequestManager result = new SignInRequestManager(activity, smartlockCredentialSaver);
        result.setSignInProcessCallback(signInProcessCallback);
        return result;
    }

    public static SignInRequestManager createForFragment(HcomBaseFragment fragment, GoogleApiClient googleApiClient,
                    SignInProcessCallback signInProcessCallback) {

        final SmartLockCredentialClient credentialClient = new SmartLockCredentialClient(fragment, googleApiClient);
        final SmartLockCredentialSaver smartlockCredentialSaver = new SmartLockCredentialSaver(credentialClient);
        // The credential client keeps the fragment, but the manager still needs the hosting
        // activity for its network check and spice manager, so it takes it from getBaseActivity.
        final SignInRequestManager result = new SignInRequestManager(fragment.getBaseActivity(), smartlockCredentialSaver);
        result.setSignInProcessCallback(signInProcessCallback);
        return result;
    }
}
