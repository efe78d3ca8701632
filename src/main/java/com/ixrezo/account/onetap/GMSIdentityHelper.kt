/*
 * Lets callers obtain a Google Identity SignInClient for a given context.
 */
package com.ixrezo.account.onetap

import android.content.Context

import com.google.android.gms.auth.api.identity.SignInClient

interface GMSIdentityHelper {
    fun getSignInClient(context: Context): SignInClient
}
