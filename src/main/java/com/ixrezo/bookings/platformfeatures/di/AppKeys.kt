package com.ixrezo.bookings.platformfeatures.di

/**
 * The app's keys for outside services that can be injected with [AppKey].
 */
enum class AppKeys {
    BRANCH,
}
