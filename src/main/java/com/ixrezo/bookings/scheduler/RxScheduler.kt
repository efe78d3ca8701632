package com.ixrezo.bookings.scheduler

import javax.inject.Qualifier

/** Names which of [RxSchedulers] an RxJava scheduler is. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RxScheduler(val value: RxSchedulers)
