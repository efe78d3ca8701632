package com.ixrezo.bookings.scheduler

/** The RxJava schedulers that the app hands out under [RxScheduler]. */
enum class RxSchedulers {
    IO,
    MAIN,
    SINGLE,
}
