/*
 * Forwards each price-alert response emitted by a flow to the hotel detail view, which shows the
 * price alerts bottom sheet.
 */
package com.ixrezo.hotels.infosite.details

import kotlinx.coroutines.flow.FlowCollector
import lodging.pdp.priceAlerts.PriceAlertsData
import queryresult.Response

internal class HotelDetailViewPriceAlertBottomSheetCollector(private val view: HotelDetailView) :
    FlowCollector<Response<PriceAlertsData>> {
    override suspend fun emit(value: Response<PriceAlertsData>) = view.showPriceAlertsBottomSheet(value)
}
