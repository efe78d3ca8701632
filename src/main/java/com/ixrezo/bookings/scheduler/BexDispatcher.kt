package com.ixrezo.bookings.scheduler

import javax.inject.Qualifier

/** Names which of [BexDispatchers] a coroutine dispatcher or context is. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BexDispatcher(val value: BexDispatchers)
