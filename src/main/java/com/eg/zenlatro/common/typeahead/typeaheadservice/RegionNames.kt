package com.eg.zenlatro.common.typeahead.typeaheadservice

/**
 * The names a suggestion is shown and searched under.
 */
data class RegionNames(
    val fullName: String?,
    val displayName: String?,
    val shortName: String?,
    val lastSearchName: String?,
    val primaryDisplayName: String?,
    val secondaryDisplayName: String?,
)
