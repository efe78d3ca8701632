package com.ixrezo.platformfeatures

/**
 * The product lines the search entry and the search forms open: hotels, flights, cars, packages,
 * activities (`LX`) and cruises.
 */
enum class LineOfBusiness {
    HOTELS,
    FLIGHTS,
    CARS,
    PACKAGES,
    LX,
    CRUISE,
}
