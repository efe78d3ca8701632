/*
 * Maps a package search into the GT carousel input, adding the primers' property id and cached
 * offer tokens.
 */
package com.ixrezo.packages.udpContainer.viewmodel

import com.ixrezo.bookings.androidcommon.calendar.CalendarRules
import com.ixrezo.bookings.data.packages.PackageSearchParams
import com.ixrezo.packages.shared.data.ShoppingPathPrimers
import com.ixrezo.packages.udp.data.GTCarouselInput
import com.ixrezo.packages.utils.toGTProductShoppingCriteriaInput

fun ShoppingPathPrimers.getGTData(
    calendarRules: CalendarRules,
    packageSearchParams: PackageSearchParams,
    udpCachedGTOfferToken: List<String>
): GTCarouselInput {
    return GTCarouselInput(productShoppingCriteriaInput = packageSearchParams.toGTProductShoppingCriteriaInput(calendarRules = calendarRules, productType = null,
        propertyId = propertyPrimers?.propertyNaturalKey?.propertyId,
        udpCachedGTOfferToken
    ))
}
