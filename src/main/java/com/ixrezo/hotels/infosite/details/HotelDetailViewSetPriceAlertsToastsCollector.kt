/*
 * Resolves each non-null price-alert toast message against the view's context and pushes the
 * resulting text to the view model's snackbar stream; null values are ignored.
 */
package com.ixrezo.hotels.infosite.details

import kotlinx.coroutines.flow.FlowCollector
import lodging.pdp.priceAlerts.toast.PriceAlertToastMessage

internal class HotelDetailViewSetPriceAlertsToastsCollector(private val view: HotelDetailView) :
    FlowCollector<PriceAlertToastMessage?> {
    override suspend fun emit(value: PriceAlertToastMessage?) {
        value?.let { toastMessage -> view.viewmodel.showSnackbarAboveBottomBar.onNext(toastMessage.resolveMessage(view.context)) }
    }
}
