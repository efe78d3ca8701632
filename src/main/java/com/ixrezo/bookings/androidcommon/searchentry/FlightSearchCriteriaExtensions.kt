/*
 * Returns a copy of a flight search criteria whose car search criteria carries a single addHotel
 * option set to true. Any car search criteria already present is replaced.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import app.content.CarSearchCriteriaInput
import app.content.FlightSearchCriteria
import app.content.SearchOption
import optionals.AttachRecInputMapper

private const val ADD_HOTEL = "addHotel"
fun FlightSearchCriteria.withSoftPackage(): FlightSearchCriteria =
    copy(
        carSearchCriteria =
            AttachRecInputMapper.present(
                CarSearchCriteriaInput(
                    searchOptions =
                        AttachRecInputMapper.present(
                            listOf(SearchOption(name = ADD_HOTEL, value = true))
                        )
                )
            )
    )
