/*
 * Tests isDateAllowed against bounds built from today, and renderDay on one day. With bounds of
 * today and today+10, both ends pass and today+11 fails, so both bounds are inclusive. Yesterday
 * fails under a start five days back but passes with no start, so dates before today are refused
 * only when a start bound is given.
 */
package calendar

import app.content.DateInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import yh4.CalendarDay
import yh4.CalendarState
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CalendarDaysTest {
    @After
    fun close() = ComposeHarness.closeAll()

    private fun input(date: LocalDate) = DateInput(date.dayOfMonth, date.monthValue, date.year)

    @Test
    fun aDayIsAllowedFromTodayWithinBothBoundsInclusiveAndAlwaysWithoutABound() {
        val today = LocalDate.now()
        val end = today.plusDays(10)

        assertTrue(isDateAllowed(today, input(today), input(end)))
        assertTrue(isDateAllowed(end, input(today), input(end)))
        assertFalse(isDateAllowed(end.plusDays(1), input(today), input(end)))
        assertFalse(isDateAllowed(today.minusDays(1), input(today.minusDays(5)), input(end)))
        assertTrue(isDateAllowed(today.minusDays(1), null, input(end)))
    }

    @Test
    fun theDayShowsItsNumber() {
        val date = LocalDate.of(2026, 3, 14)
        val day = CalendarDay(date, isHighlighted = true, isAvailable = true, isSelected = true, CalendarState(CalendarState.Selection(listOf(date))))

        val shown = ComposeHarness().show { renderDay(isEnabled = true, dayState = day) }

        // Only the day-of-month number is drawn as text, even with the highlight, available and
        // selected flags all set.
        assertEquals(listOf("14"), shown.texts())
    }
}
