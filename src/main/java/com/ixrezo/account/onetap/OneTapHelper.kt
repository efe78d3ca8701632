package com.ixrezo.account.onetap

import android.content.Context

import com.google.android.gms.auth.api.identity.BeginSignInResult

/**
 * Starts and ends Google One Tap sign-in.
 */
interface OneTapHelper {
    fun triggerOneTapSignIn(context: Context, successCallback: (BeginSignInResult) -> Unit, failureCallback: (Exception) -> Unit)
    fun signOut(context: Context)
}
