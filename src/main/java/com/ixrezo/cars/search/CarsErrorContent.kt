/*
 * Holds what a car search error view needs: a required title, optional details and analytics, and
 * an error type that defaults to UNKNOWN.
 */
package com.ixrezo.cars.search

import content.AncillaryCardContent
import tracking.DataStore

data class CarsErrorContent(
    val title: String,
    val subTitle: String? = null,
    val icon: AncillaryCardContent.Icon? = null,
    val action: Action? = null,
    val fieldError: FieldErrors? = null,
    val fareFinderErrors: Map<String, String>? = null,
    val errorType: CarsErrorType = CarsErrorType.UNKNOWN,
    val analytics: DataStore? = null
)
