/*
 * Returns the SignInClient straight from the Google Identity API for the supplied context.
 */
package com.ixrezo.account.onetap

import android.content.Context

import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient

class GMSIdentityHelperImpl : GMSIdentityHelper {
    override fun getSignInClient(context: Context): SignInClient = Identity.getSignInClient(context)
}
