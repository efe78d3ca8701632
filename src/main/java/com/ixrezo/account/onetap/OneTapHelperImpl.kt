/*
 * Starts a One Tap sign-in with a request from the injected builder and forwards the result
 * through callbacks, and signs out through the same client source.
 */
package com.ixrezo.account.onetap

import android.content.Context

import com.google.android.gms.auth.api.identity.BeginSignInResult

typealias BottomSheetSucceed = (result: BeginSignInResult) -> Unit

class OneTapHelperImpl(private val gmsIdentityHelper: GMSIdentityHelper, private val oneTapSignInRequestBuilder: OneTapSignInRequestBuilder) : OneTapHelper {
    /**
     * A new SignInClient is fetched for each call; beginSignIn works asynchronously, so neither
     * callback has run when this method returns.
     */
    override fun triggerOneTapSignIn(context: Context, successCallback: (BeginSignInResult) -> Unit, failureCallback: (Exception) -> Unit) {
        gmsIdentityHelper.getSignInClient(context).beginSignIn(oneTapSignInRequestBuilder.build())
            .addOnSuccessListener { result ->
                successCallback(result)
            }
            .addOnFailureListener { e ->
                failureCallback(e)
            }
    }

    override fun signOut(context: Context) {
        gmsIdentityHelper.getSignInClient(context).signOut()
    }
}
