package com.ixrezo.account.onetap

import com.google.android.gms.auth.api.identity.BeginSignInRequest

/**
 * Builds the request that begins Google One Tap sign-in.
 */
interface OneTapSignInRequestBuilder {
    fun build(): BeginSignInRequest
}
