package calendarsemantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import java.time.YearMonth

/** The semantics a calendar gives its parts, so tests and accessibility find them by date. */
object CalendarSemantics {
    /** The month a calendar month's node stands for. */
    val Month = SemanticsPropertyKey<YearMonth>("CalendarMonth")

    fun setMonth(receiver: SemanticsPropertyReceiver, month: YearMonth) {
        receiver[Month] = month
    }
}
