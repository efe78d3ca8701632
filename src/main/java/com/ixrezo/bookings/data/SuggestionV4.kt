package com.ixrezo.bookings.data

/**
 * One place suggested by the typeahead (a region, city or airport): its names and, for an airport,
 * its code in the region hierarchy. Callers build it field by field.
 */
class SuggestionV4 {
    var regionNames: RegionNames? = null
    var hierarchyInfo: HierarchyInfo? = null

    /** The names a suggestion is shown under. */
    class RegionNames {
        var displayName: String? = null
    }

    /** Where the suggestion stands in the region hierarchy: the airport, when it is one. */
    class HierarchyInfo {
        var airport: Airport? = null
    }

    class Airport {
        var airportCode: String? = null
    }
}
