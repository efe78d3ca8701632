package com.ixrezo.bookings.platformfeatures.di

import javax.inject.Qualifier

/**
 * Qualifies an injected String as the app's key [value] for an outside service.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppKey(val value: AppKeys)
