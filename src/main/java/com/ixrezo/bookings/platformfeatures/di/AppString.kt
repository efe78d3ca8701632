package com.ixrezo.bookings.platformfeatures.di

import javax.inject.Qualifier

/**
 * Qualifies an injected String as the app-wide string [value].
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppString(val value: AppStrings)
