package com.ixrezo.bookings.platformfeatures.user

/**
 * How the user is signed in; loggers send its name.
 */
enum class SignInType {
    NOT_SIGNED_IN,
    SIGNED_IN,
}
