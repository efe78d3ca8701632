package com.eg.egclientcheckout.vallato

import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.ModuleDeselectedSignal
import app.checkout.signal.ModuleSelectedSignal
import app.checkout.signal.ServerSideSignal
import app.content.MmLocation
import app.content.TripItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import signals.EgSignalProvider

/**
 * While a visible message module at [mmLocation] lives in [scope]: a change of price, offer,
 * promotion or payment method asks it again ([refresh]); a reload aimed at it
 * ("NEW_MESSAGE_MODULE_" and its place) clears it ([reset]) and asks it again. A hidden module
 * listens to nothing.
 */
fun observeModuleSignals(
    signalProvider: EgSignalProvider,
    scope: CoroutineScope,
    isVisible: Boolean,
    refresh: () -> Unit,
    reset: () -> Unit,
    mmLocation: MmLocation,
) {
    if (!isVisible) return
    signalProvider.subscribe(ServerSideSignal::class, scope, Dispatchers.Main) { signal ->
        when (signal.payload.category) {
            ErrorCategory.PRICE_CHANGED,
            ErrorCategory.PRICE_ADJUSTED,
            ErrorCategory.OFFER_CHANGED,
            ErrorCategory.PROMOTION_CHANGED,
            ErrorCategory.PAYMENT_METHOD_UPDATED -> refresh()
            else -> Unit
        }
    }
    signalProvider.subscribe(CheckoutReloadModuleSignal::class, scope, Dispatchers.Main) { signal ->
        if (signal.payload.targetModule == "NEW_MESSAGE_MODULE_" + mmLocation.name) {
            reset()
            refresh()
        }
    }
}

/**
 * Tells [onTripItemChanged] of each trip item of [items] that the traveller chooses or takes back
 * (the module named by the item's id is selected or deselected), while [scope] lives; the middle
 * argument (whether it is the error page's) is false: the signals come from the page's modules.
 */
fun observeTripItemSignals(
    items: List<TripItem>,
    signalProvider: EgSignalProvider,
    scope: CoroutineScope,
    onTripItemChanged: (TripItem, Boolean, Boolean) -> Unit,
) {
    signalProvider.subscribe(ModuleSelectedSignal::class, scope, Dispatchers.Main) { signal ->
        items.firstOrNull { it.id == signal.moduleName }?.let { onTripItemChanged(it, false, true) }
    }
    signalProvider.subscribe(ModuleDeselectedSignal::class, scope, Dispatchers.Main) { signal ->
        items.firstOrNull { it.id == signal.moduleName }?.let { onTripItemChanged(it, false, false) }
    }
}
