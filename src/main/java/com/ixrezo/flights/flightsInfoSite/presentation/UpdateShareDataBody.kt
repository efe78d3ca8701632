/*
 * Wraps a journey continuation id and city name into share data and emits it on the view model's
 * share flow.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

import share.ShareContent

internal suspend fun FlightsInfoSiteViewModelImpl.updateShareDataBody(journeyContinuationId: String, cityName: String) {
    val shareData = ShareContent.ShareData(
        mapOf("journeyContinuationId" to journeyContinuationId),
        cityName
    )
    _shareData.emit(shareData)
}
