package com.ixrezo.account.constants

/**
 * Constants shared by the account sign-in code.
 */
object AccountLibConstants {
    /** Request code under which the Google One Tap sign-in result comes back to the activity. */
    const val GOOGLE_ONE_TAP_SIGN_IN_REQUEST_CODE = 4001
}
