/*
 * Feeds SignInRequestManager one successful request and one failed request directly, and records
 * which callback methods it reaches. A NetworkException is reported as a failure whose errors hold
 * REMOTE_SERVICE_ACCESS_PROBLEM. Neither event reaches the cancelled or complete callbacks.
 */
package com.norbevia.android.modules.authentication.model.signin;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInProcessCallback;
import com.norbevia.android.modules.authentication.smartlock.credentials.SmartLockCredentialSaver;
import com.octo.android.robospice.exception.NetworkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An accepted sign-in is told as a success; a request that fails on the network as a failure. */
@RunWith(RobolectricTestRunner.class)
public class SignInRequestManagerTest {

    @Test
    public void anAcceptedSignInSucceedsAndANetworkErrorFails() {
        final List<String> calls = new ArrayList<>();
        // Null is passed for the screen and for the saver's argument; the success and failure
        // paths asserted below run with these nulls.
        SignInRequestManager manager = new SignInRequestManager(null, new SmartLockCredentialSaver(null));
        manager.setSignInProcessCallback(new SignInProcessCallback() {
            @Override public void onSignInSuccess() { calls.add("success"); }
            @Override public void onSignInFailure(SignInResult result) { calls.add("failure " + result.getErrors()); }
            @Override public void onSignInCancelled() { calls.add("cancelled"); }
            @Override public void onSignInComplete() { calls.add("complete"); }
        });

        manager.onRequestSuccess(new SignInResult());
        manager.onRequestFailure(new NetworkException("timed out"));

        // The string keeps the order of the calls: success first, then the failure with its error
        // list.
        assertEquals("[success, failure [REMOTE_SERVICE_ACCESS_PROBLEM]]", calls.toString());
    }
}
