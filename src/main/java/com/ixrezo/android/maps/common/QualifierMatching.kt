package com.ixrezo.android.maps.common

/**
 * The entries of a configuration keyed by qualifier sets, the largest sets first (entries of equal
 * size keep the map's order), so that the first set that matches is the most specific one.
 */
fun <T> Map<Set<String>, T>.toSortedPairList(): List<Pair<Set<String>, T>> =
    toList().sortedByDescending { it.first.size }

/**
 * The value of the first entry whose qualifiers all stand among [qualifiers] (in a list from
 * [toSortedPairList], the most specific one), or [default] when none does.
 */
fun <T> getMostMatchingConfiguration(qualifiers: Set<String>, configuration: List<Pair<Set<String>, T>>, default: T): T =
    configuration.firstOrNull { qualifiers.containsAll(it.first) }?.second ?: default
