/*
 * Subscribes this scope to ProductDetailsSignal events and passes the dispatcher context, error
 * callback and signal callback straight through.
 */
package com.ixrezo.productdetails.presentation

import egsignal.EgSignalProvider
import kotlinx.coroutines.CoroutineScope
import productsignal.ProductDetailsSignal
import kotlin.coroutines.CoroutineContext

internal fun CoroutineScope.subscribeSignal(
    signalProvider: EgSignalProvider,
    signalDispatcher: CoroutineContext,
    onError: (Throwable) -> Unit,
    onSignal: (ProductDetailsSignal) -> Unit
) {
    // The receiver scope is given as the subscription's scope.
    signalProvider.subscribe(
        ProductDetailsSignal::class,
        this,
        signalDispatcher,
        onError,
        onSignal
    )
}
