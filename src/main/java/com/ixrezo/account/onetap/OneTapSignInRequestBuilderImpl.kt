/*
 * Assembles a One Tap sign-in request from injected builders and the server client ID.
 */
package com.ixrezo.account.onetap

import com.google.android.gms.auth.api.identity.BeginSignInRequest

class OneTapSignInRequestBuilderImpl(private val googleClientId: String,
                                     private val beginSignRequestBuilder: BeginSignInRequest.Builder,
                                     private val beginSignInRequestPasswordOptionsBuilder: BeginSignInRequest.PasswordRequestOptions.Builder,
                                     private val beginSignInRequestGoogleIdTokenRequestOptionsBuilder: BeginSignInRequest.GoogleIdTokenRequestOptions.Builder) : OneTapSignInRequestBuilder {
    /**
     * Enables both saved-password and Google ID token sign-in, limits ID tokens to accounts
     * already authorized for this app, and enables auto-select. The builders are shared, so each
     * call sets the same values on them again and returns a request with the same settings.
     */
    override fun build(): BeginSignInRequest {
        return beginSignRequestBuilder
            .setPasswordRequestOptions(beginSignInRequestPasswordOptionsBuilder.setSupported(true).build())
            .setGoogleIdTokenRequestOptions(beginSignInRequestGoogleIdTokenRequestOptionsBuilder.setSupported(true).setServerClientId(googleClientId).setFilterByAuthorizedAccounts(true).build())
            .setAutoSelectEnabled(true)
            .build()
    }
}
