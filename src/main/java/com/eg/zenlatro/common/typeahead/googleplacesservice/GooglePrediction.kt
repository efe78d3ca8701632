/*
 * Holds one autocomplete prediction's text, distance, place id and types for a suggestion.
 */
package com.eg.zenlatro.common.typeahead.googleplacesservice

import com.eg.sharedui.NoTestCoverageGenerated

@NoTestCoverageGenerated
data class GooglePrediction(
    val description: String,
    val distanceMeters: Int,
    val id: String,
    val placeId: String,
    val types: List<String>,
)
