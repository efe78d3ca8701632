package com.ixrezo.bookings.utils.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import logging.Logger2

/**
 * Retrieves the two tracked NavBackStackEntries of this controller, followed by the entry of every destination of the
 * navigation graph that is currently on the back stack. Each destination ID is added only once.
 *
 * Failures are logged and whatever was collected up to that point is returned.
 */
fun NavController.getAllBackStackEntries(): List<NavBackStackEntry> {
    // Entries are collected in order: the current entry, then the previous one, then graph destinations in iteration order.
    val entries = mutableListOf<NavBackStackEntry>()
    // Tracks destination IDs already added, so the previous entry is skipped when it has the same destination as
    // the current one, and graph destinations already covered are not looked up again.
    val addedIds = mutableSetOf<Int>()

    try {
        currentBackStackEntry?.let {
            entries.add(it)
            addedIds.add(it.destination.id)
        }
        previousBackStackEntry?.let {
            if (!addedIds.contains(it.destination.id)) {
                entries.add(it)
                addedIds.add(it.destination.id)
            }
        }
        // Visits only the graph's direct destinations, not the children of nested graphs. Reading
        // graph throws if no graph is set, which the outer catch handles.
        graph.forEach { destination ->
            if (!addedIds.contains(destination.id)) {
                try {
                    val entry = getBackStackEntry(destination.id)
                    entries.add(entry)
                    addedIds.add(destination.id)
                } catch (e: IllegalArgumentException) {
                    Logger2.logError("Failed to get back stack entry for destination ID ${destination.id}")
                }
            }
        }
    } catch (e: Exception) {
        Logger2.logError("Failed to initialize navigation graph or retrieve back stack entries: ${e.message}")
    }

    return entries
}

/**
 * Get a NavBackStackEntry for a specific destination in the back stack, only if it exists. Returns
 * null if the destination doesn't exist in the back stack.
 */
fun NavController.getBackStackEntryOrNull(destinationId: Int) = try {
    getBackStackEntry(destinationId)
} catch (e: Exception) {
    null
}

/**
 * Checks the routes of the two tracked entries first, then looks for a graph destination with the given route
 * that has an entry on the back stack.
 */
fun NavController.isDestinationPresentInBackStack(destinationRoute: String): Boolean {
    val candidateRouteStrings = listOfNotNull(
        currentBackStackEntry?.destination?.route,
        previousBackStackEntry?.destination?.route,
    )

    if (candidateRouteStrings.contains(destinationRoute)) {
        return true
    }

    // Only the first destination with this route is checked. If none matches, the result is false.
    graph.firstOrNull { it.route == destinationRoute }?.id?.let {
        // getBackStackEntry throws when the destination is absent, so a failure here means not
        // present.
        return runCatching { getBackStackEntry(it) }.isSuccess
    }

    return false
}

/**
 * Same lookup as [isDestinationPresentInBackStack], matching destination labels instead of routes. Any failure
 * counts as not present.
 */
fun NavController.isFragmentPresentInBackStack(fragmentLabel: String): Boolean {
    return try {
        val candidateFragmentLabels = listOfNotNull(
            currentBackStackEntry?.destination?.label,
            previousBackStackEntry?.destination?.label,
        )

        if (candidateFragmentLabels.contains(fragmentLabel)) {
            return true
        }

        // Only the first label match is checked. If it is absent, getBackStackEntry throws and the
        // catch below returns false.
        graph.find { it.label == fragmentLabel }?.id?.let {
            getBackStackEntry(it)
            return true
        }
        return false
    } catch (e: Exception) {
        false
    }
}
