/*
 * Reacts to a date-picker selection given as a Pair of nullable epoch-millisecond Longs. When both
 * dates are set or both are cleared, and either one differs from the values held in oldStart and
 * oldEnd, it pushes new HotelStayDates to the presenter's view model. On the map state it also
 * shows the map loading overlay.
 */
package com.ixrezo.hotels.searchresults.old

import com.ixrezo.hotels.changedates.HotelStayDates
import com.ixrezo.hotels.searchresults.BaseHotelResultsPresenter
import kotlin.jvm.internal.Ref
import nz0.Function1
import o3.Pair
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import zy0.Unit

internal class DatePickerChangeListener(
    private val oldStart: Ref.ObjectRef<Long?>,
    private val oldEnd: Ref.ObjectRef<Long?>,
    private val presenter: HotelResultsPresenter
) :
    Function1<Any, Unit> {

    override fun invoke(it: Any): Unit {
        val dates = it as Pair<*, *>
        val checkIn = dates.first as Long?
        val checkOut = dates.second as Long?

        // If one date is selected only then do nothing
        if ((checkIn != null && checkOut != null) || (checkIn == null && checkOut == null)) {
            // Millis are read in UTC, so 0L gives 1970-01-01 whatever the device time zone.
            val newCheckInDate = checkIn?.let { LocalDate(it, DateTimeZone.UTC) }
            val newCheckOutDate = checkOut?.let { LocalDate(it, DateTimeZone.UTC) }

            // oldStart and oldEnd are read on every call, so whoever owns these holders sets the
            // baseline for comparison.
            if (checkIn != oldStart.element || checkOut != oldEnd.element) {
                val newHotelSearchDates = HotelStayDates(
                    newCheckInDate,
                    newCheckOutDate
                )
                presenter.viewModel.dateChangedParamsSubject.onNext(newHotelSearchDates)
                if (presenter.currentState == BaseHotelResultsPresenter.ResultsMap::class.java.name) {
                    presenter.viewModel.showMapLoadingOverlay()
                }
            }
        }
        return Unit
    }
}
