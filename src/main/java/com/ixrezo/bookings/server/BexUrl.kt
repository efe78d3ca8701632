package com.ixrezo.bookings.server

import javax.inject.Qualifier

/** Names which of [BexUrls] a base URL string is. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BexUrl(val url: BexUrls)
