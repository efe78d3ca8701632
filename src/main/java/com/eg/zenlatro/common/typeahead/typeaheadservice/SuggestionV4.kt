package com.eg.zenlatro.common.typeahead.typeaheadservice

import com.eg.zenlatro.common.typeahead.googleplacesservice.GooglePrediction

/**
 * One typeahead suggestion; one that Google Places made carries its prediction in
 * [googlePlacesInfo].
 */
data class SuggestionV4(
    val placeId: String?,
    val regionId: String?,
    val lineOfBusiness: String,
    val regionNames: RegionNames,
    val googlePlacesInfo: GooglePrediction? = null,
)
