/*
 * Returns copies of UniversalFilterParams, either without the selections whose id is excluded or
 * with each filter list sorted by an id-prefixed string key.
 */
package com.ixrezo.packages.core.model

fun UniversalFilterParams.filterOutAdditionalParameters(idsToExclude: Set<String>): UniversalFilterParams {
    return this.copy(
        selections = this.selections.filter { !idsToExclude.contains(it.id) }
    )
}

/**
 * Keys compare as strings, so id "10" sorts before "9".
 */
fun UniversalFilterParams.sorted(): UniversalFilterParams {
    return this.copy(
        booleans = this.booleans
            .sortedWith(compareBy { "${it.id}:${it.value}" }),

        dates = this.dates
            .sortedWith(compareBy { "${it.id}:$it" }),

        ranges = this.ranges
            .sortedWith(compareBy { "${it.id}:$it" }),

        selections = this.selections
            .sortedWith(compareBy { "${it.id}:${it.value}" })
    )
}
