package com.ixrezo.account

/** Receives the sign-in outcomes for analytics. */
interface AnalyticsListener {
    fun signInSucceeded()

    fun userReceivedErrorOnSignInAttempt(error: String)
}
