package ui.extensions

import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

// Extension functions for producing date ranges

/**
 * Lists all dates from a starting range to an inclusive end range.
 */
fun LocalDate.datesBetween(end: LocalDate): List<LocalDate> {
    // Equal dates give a one-element list, and a start after the end gives an empty list.
    if (this == end) return listOf(end)
    if (this.isAfter(end)) return listOf()

    // Plus one makes the end inclusive: Jan 1 to Jan 3 is 2 days apart, giving three dates.
    val numDays = Duration.between(
        this.atStartOfDay(),
        end.atStartOfDay()
    ).toDays().toInt() + 1

    return (0 until numDays).map { this.plusDays(it.toLong()) }
}

/**
 * Adds to the source list the dates after its last date up to the inclusive end.
 * If the last date is after the end, lists the dates from the earlier of the first date and the end instead.
 */
fun Collection<LocalDate>.datesUntil(end: LocalDate): List<LocalDate> {
    // An empty collection gives just the end date.
    val start = this.lastOrNull() ?: return listOf(end)

    if (start.isAfter(end)) {
        val lastDate = minOf(this.first(), end)
        // A zero or negative count gives an empty range.
        val numDays = Duration.between(
            lastDate.atStartOfDay(),
            end.atStartOfDay()
        ).toDays().toInt() + 1
        return (0 until numDays).map { lastDate.plusDays(it.toLong()) }
    }

    val numDays = Duration.between(
        start.atStartOfDay(),
        end.atStartOfDay()
    ).toDays().toInt()

    // Starts one day after the last date so it is not repeated: last Jan 1 and end Jan 3 append
    // Jan 2 and Jan 3.
    val dates = (0 until numDays)
        .map { start.plusDays(it.toLong() + 1) }

    return plus(dates)
}

fun YearMonth.monthsBetween(end: YearMonth): List<YearMonth> {

    if (this == end) return listOf(end)
    if (this.isAfter(end)) return listOf()

    // Counts whole months plus one for the inclusive end, so Jan to Mar gives 3.
    val numMonths = (ChronoUnit.MONTHS.between(
        this,
        end
    ) + 1).toInt()

    return (0 until numMonths)
        .map { this.plusMonths(it.toLong()) }
        .toList()
}

/**
 * An empty collection yields LocalDate.MAX, which compares after every other date.
 */
fun Collection<LocalDate>.firstDateOrMax() = this.firstOrNull() ?: LocalDate.MAX
