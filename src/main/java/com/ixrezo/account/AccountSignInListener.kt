package com.ixrezo.account

/** Told when the user is signed in. */
interface AccountSignInListener {
    fun onSignInSuccessful()
}
