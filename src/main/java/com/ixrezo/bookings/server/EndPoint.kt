package com.ixrezo.bookings.server

/** The server environment that the app's requests go to. */
enum class EndPoint {
    PRODUCTION,
    INTEGRATION,
    STAGE,
    DEV,
    TRUNK,
    PUBLIC_INTEGRATION,
    LOCAL_SPINNER,
    MOCK_MODE,
    CUSTOM_SERVER,
}
