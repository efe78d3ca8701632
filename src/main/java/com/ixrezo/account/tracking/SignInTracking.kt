package com.ixrezo.account.tracking

/** Tracks the sign-in and verify taps and successes. */
interface SignInTracking {
    fun signInTapped()

    fun signInSuccess()

    fun verifyTapped()

    fun verifySuccess()
}
