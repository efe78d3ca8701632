/*
 * Reads the current price alerts state and calls the first-time update on the view model's
 * persistence only when its data is non-null and loaded.
 */
package com.ixrezo.hotels.infosite.details

import androidx.compose.runtime.State
import pricealerts.LoadSource
import response.Response

internal fun updatePriceAlertsFirstTime(
    lodgingPriceAlertsResponse: State<Response<LoadSource?>>,
    view: HotelDetailView
) {
    lodgingPriceAlertsResponse.value.data?.let {
        if (it.isLoaded()) {
            view.viewmodel.lodgingPricesAlertsDataPersistence.updateHotelPriceAlertsSheetFirstTime()
        }
    }
}
