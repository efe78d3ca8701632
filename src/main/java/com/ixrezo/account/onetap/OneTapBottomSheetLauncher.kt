package com.ixrezo.account.onetap

import com.google.android.gms.auth.api.identity.BeginSignInResult

/**
 * Gives the callback that shows the Google One Tap sheet for a sign-in result.
 */
interface OneTapBottomSheetLauncher {
    fun launch(): (BeginSignInResult) -> Unit
}
