package com.ixrezo.bookings.androidcommon.signin

/**
 * How the sign-in screen is opened: whether its caller waits for the result, and whether it
 * retries a sign-in that failed.
 */
data class SignInOptions(
    val needsSignInOnResult: Boolean = false,
    val retryLogin: Boolean = false,
)
