package com.ixrezo.bookings.deeplink

import app.content.ActivityDestinationInput
import com.ixrezo.bookings.deeplink.api.DeepLink
import org.joda.time.LocalDate

/**
 * An activities search link: the destination and the dates of the stay.
 */
class ActivityDeepLink : DeepLink {
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    var destinationInput: ActivityDestinationInput? = null
}
