package com.ixrezo.bookings.platformfeatures.di

/**
 * The app-wide strings that can be injected with [AppString].
 */
enum class AppStrings {
    BRAND,
}
