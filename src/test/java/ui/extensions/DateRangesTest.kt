/*
 * Checks datesUntil, which extends a list of dates one day at a time up to an end date.
 */
package ui.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class DateRangesTest {

    private fun jan(day: Int) = LocalDate.of(2027, 1, day)

    @Test
    fun datesUntilAppendsTheDaysAfterTheLastUpToTheEnd() {
        assertEquals(listOf(jan(1), jan(2), jan(3)), listOf(jan(1)).datesUntil(jan(3)))
        // An empty list starts at the end date itself, giving just that day.
        assertEquals(listOf(jan(4)), emptyList<LocalDate>().datesUntil(jan(4)))
    }

    @Test
    fun datesUntilRestartsFromTheEarlierOfTheFirstDateAndTheEndWhenTheLastIsPastTheEnd() {
        // The last date, the 10th, is past the end, the 7th, so the list restarts at the earlier
        // of the 5th and the 7th and gives the 5th to the 7th.
        assertEquals(listOf(jan(5), jan(6), jan(7)), listOf(jan(5), jan(10)).datesUntil(jan(7)))
        // The earlier of the 6th and the end, the 2nd, is the 2nd, so only that day remains.
        assertEquals(listOf(jan(2)), listOf(jan(6), jan(10)).datesUntil(jan(2)))
    }
}
