/*
 * Converts between an activity deeplink and activity search criteria in both directions, carrying
 * only the date range and the location query. The forward direction asks two private helpers for
 * the range and the location; each returns null when its source fields are missing, and
 * ValueHolder.presentIfNotNull turns that null into an absent value. The reverse direction reads
 * the primary criteria with getOrNull and sets fields on a new deeplink only for the values that
 * are present. The secondary criteria is written as absent and is never read back.
 */
package app.deeplink.mapper

import app.content.ActivityDateRangeInput2
import app.content.ActivityDestinationInput
import app.content.ActivityLocationInput
import app.content.ActivitySearchCriteria
import app.content.ActivitySearchCriteriaInput
import app.content.DateInput
import com.ixrezo.bookings.deeplink.ActivityDeepLink
import optionals.ValueHolder
import org.joda.time.LocalDate

/**
 * Maps an [ActivityDeepLink] to [ActivitySearchCriteriaInput].
 * Only dates and destination are included.
 */
fun ActivityDeepLink.toSearchCriteria(): ActivitySearchCriteriaInput {
    return ActivitySearchCriteriaInput(
        primary = ActivitySearchCriteria(
            dateRange = ValueHolder.presentIfNotNull(toDateRange()),
            query = ValueHolder.presentIfNotNull(toDestinationInputQuery())
        ),
        secondary = ValueHolder.absent()
    )
}

/**
 * Fields whose criteria value is absent keep whatever ActivityDeepLink assigns by default; the
 * secondary criteria is not consulted.
 */
fun ActivitySearchCriteriaInput.toActivityDeepLink(): ActivityDeepLink {
    val holder = ActivityDeepLink()

    val dateRange = primary.dateRange.getOrNull()
    if (dateRange != null) {
        // Joda's LocalDate constructor validates its fields, so a DateInput such as month 13 or
        // day 31 in April throws here instead of producing a date.
        holder.startDate =
            LocalDate(dateRange.startDate.year, dateRange.startDate.month, dateRange.startDate.day)
        holder.endDate =
            LocalDate(dateRange.endDate.year, dateRange.endDate.month, dateRange.endDate.day)
    }

    val location = primary.query.getOrNull()
    if (location != null) {
        holder.destinationInput =
            ActivityDestinationInput(
                coordinates = location.coordinates,
                destinationId = location.destinationId,
                format = location.format,
                labels = location.labels,
                text = location.text
            )
    }

    return holder
}

private fun ActivityDeepLink.toDateRange(): ActivityDateRangeInput2? {
    // A range needs both ends, so a deeplink with a start date but no end date yields null and the
    // criteria gets an absent dateRange.
    val deepLinkStartDate = startDate ?: return null
    val deepLinkEndDate = endDate ?: return null
    val startDate = DateInput(
        day = deepLinkStartDate.dayOfMonth,
        month = deepLinkStartDate.monthOfYear,
        year = deepLinkStartDate.year
    )
    val endDate = DateInput(
        day = deepLinkEndDate.dayOfMonth,
        month = deepLinkEndDate.monthOfYear,
        year = deepLinkEndDate.year
    )
    // Joda's monthOfYear is 1-based, so 5 March 2024 becomes day 5, month 3, year 2024, the same
    // layout the reverse mapping reads back.
    return ActivityDateRangeInput2(endDate = endDate, startDate = startDate)
}

private fun ActivityDeepLink.toDestinationInputQuery(): ActivityLocationInput? {
    val dest = destinationInput ?: return null
    return ActivityLocationInput(
        destinationId = dest.destinationId,
        coordinates = dest.coordinates,
        labels = dest.labels,
        format = dest.format,
        text = dest.text
    )
}
