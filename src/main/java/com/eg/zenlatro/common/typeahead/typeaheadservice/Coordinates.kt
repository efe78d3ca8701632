package com.eg.zenlatro.common.typeahead.typeaheadservice

/**
 * A suggestion's location, in degrees written as text.
 */
data class Coordinates(
    val latitude: String,
    val longitude: String,
)
