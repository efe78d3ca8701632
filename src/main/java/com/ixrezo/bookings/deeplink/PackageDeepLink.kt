package com.ixrezo.bookings.deeplink

import com.ixrezo.bookings.deeplink.api.DeepLink
import org.joda.time.LocalDate

/**
 * A package search link: the package type code (`FH`, `FC`, `HC`, `FHC` or their long names), the
 * origin (for packages with a flight), the destination and the travel dates.
 */
class PackageDeepLink : DeepLink {
    var packageType: String = ""
    var origin: String? = null
    var destination: String? = null
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
}
