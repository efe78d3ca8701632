package com.ixrezo.bookings.server

/** The company's servers whose base URLs the app hands out under [BexUrl]. */
enum class BexUrls {
    E3,
    GAIA_GEO,
}
