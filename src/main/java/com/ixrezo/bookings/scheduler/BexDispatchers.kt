package com.ixrezo.bookings.scheduler

/** The coroutine dispatchers that the app hands out under [BexDispatcher]. */
enum class BexDispatchers {
    DEFAULT,
    IO,
    MAIN,
}
