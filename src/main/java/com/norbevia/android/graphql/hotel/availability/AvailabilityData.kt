package com.norbevia.android.graphql.hotel.availability

/**
 * What the travel guide offers around a hotel, by kind (each entry named); the home page's travel
 * guide card shows when any list holds an entry.
 */
data class AvailabilityData(
    val rooms: List<Entry>,
    val rates: List<Entry>,
    val details: Details,
) {

    data class Details(
        val rooms: List<Entry>,
        val rates: List<Entry>,
        val packages: List<Entry>,
        val offers: List<Entry>,
    )

    data class Entry(val name: String)
}
