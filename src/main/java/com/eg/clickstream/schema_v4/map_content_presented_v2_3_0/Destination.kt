package com.eg.clickstream.schema_v4.map_content_presented_v2_3_0

import com.google.gson.annotations.SerializedName

/**
 * user opened map to search for destinations
 */
data class Destination(
    /**
     * The count of places of interest displayed on the map
     */
    @SerializedName(value = "places_of_interest_count")
    var placesOfInterestCount: Int? = null,
    /**
     * Count of restaurant results showed.
     */
    @SerializedName(value = "restaurant_count")
    var restaurantCount: Int? = null,
    /**
     * Count of grocery results shown.
     */
    @SerializedName(value = "grocery_count")
    var groceryCount: Int? = null,
    /**
     * Count of transportation results shown.
     */
    @SerializedName(value = "transportation_count")
    var transportationCount: Int? = null
) {
    /** Builder for the Destination class. */
    class Builder {

        /**
         * Count of grocery results shown.
         */
        private var groceryCount: Int? = null

        /**
         * Each setter stores the value and returns this builder, so calls chain; passing null
         * clears a value set earlier.
         */
        fun groceryCount(groceryCount: Int?) = apply { this.groceryCount = groceryCount }

        /**
         * Count of places of interest showed.
         */
        private var placesOfInterestCount: Int? = null

        fun placesOfInterestCount(placesOfInterestCount: Int?) =
            apply { this.placesOfInterestCount = placesOfInterestCount }

        /**
         * Count of restaurant results showed.
         */
        private var restaurantCount: Int? = null

        fun restaurantCount(restaurantCount: Int?) = apply { this.restaurantCount = restaurantCount }

        /**
         * Count of transportation results shown.
         */
        private var transportationCount: Int? = null

        /**
         * No range check is made, so negative counts pass through to the built object unchanged.
         */
        fun transportationCount(transportationCount: Int?) =
            apply { this.transportationCount = transportationCount }

        /** Builds a Destination object. */
        fun build(): Destination = Destination(
            placesOfInterestCount = placesOfInterestCount,
            restaurantCount = restaurantCount,
            groceryCount = groceryCount,
            transportationCount = transportationCount
        )
    }

    companion object {
        /** Returns builder for the Destination class. */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
