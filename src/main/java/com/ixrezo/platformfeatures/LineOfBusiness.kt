package com.ixrezo.platformfeatures

/**
 * The product lines the search entry and the search forms open: hotels, flights, cars, packages,
 * activities (`LX`) and cruises; `NONE` for a screen of no product line.
 */
enum class LineOfBusiness {
    HOTELS,
    FLIGHTS,
    CARS,
    PACKAGES,
    LX,
    CRUISE,
    NONE,
}
