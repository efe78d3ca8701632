package com.ixrezo.packages.core.model

import app.content.TripType

/**
 * Defines all possible package combinations.
 */
enum class PackageType(val displayName: String, val shortCode: String) {
    FH("Flight + Hotel", "FH"),
    HC("Hotel + Car", "HC"),
    FC("Flight + Car", "FC"),
    FHC("Flight + Hotel + Car", "FHC");

    /**
     * Whether this package type includes flight components.
     */
    fun hasFlight(): Boolean = this in flightTypes

    /**
     * Whether this package type includes hotel components.
     */
    fun hasHotel(): Boolean = this in hotelTypes

    /**
     * Whether this package type includes car rental components.
     */
    fun hasCar(): Boolean = this in carTypes

    /**
     * The when has no else, so a new constant fails to compile until it is mapped here.
     */
    fun toGraphQLPackageType(): TripType {
        return when (this) {
            FH -> TripType.FLIGHT_HOTEL
            HC -> TripType.HOTEL_CAR
            FC -> TripType.FLIGHT_CAR
            FHC -> TripType.FLIGHT_HOTEL_CAR
        }
    }

    companion object {
        /**
         * A new constant must be added to the matching sets, or hasFlight, hasHotel and hasCar
         * return false for it.
         */
        private val flightTypes = setOf(FH, FC, FHC)
        private val hotelTypes = setOf(FH, HC, FHC)
        private val carTypes = setOf(HC, FC, FHC)

        /**
         * HOTEL_ACTIVITY and UNKNOWN__ map to FH, so converting back from the result need not
         * restore the input type.
         */
        fun fromGraphQLPackageType(graphqlType: TripType): PackageType {
            return when (graphqlType) {
                TripType.FLIGHT_HOTEL -> FH
                TripType.HOTEL_CAR -> HC
                TripType.FLIGHT_CAR -> FC
                TripType.FLIGHT_HOTEL_CAR -> FHC

                // Types without a matching package type fall back to FH
                TripType.HOTEL_ACTIVITY -> FH
                TripType.UNKNOWN__ -> FH
            }
        }
    }
}
