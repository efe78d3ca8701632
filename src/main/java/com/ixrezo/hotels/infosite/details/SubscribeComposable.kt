/*
 * Subscribes this coroutine scope to gallery see-all-reviews button click signals on the given
 * dispatcher context, passing each signal, possibly null, to onSignal and each error to onError.
 */
package com.ixrezo.hotels.infosite.details

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import signals.EgSignalProvider
import signals.gallery.GallerySeeAllReviewButtonClickSignal

fun CoroutineScope.subscribeComposable(
    signalProvider: EgSignalProvider,
    signalDispatcher: CoroutineContext,
    onError: (Throwable) -> Unit,
    onSignal: (GallerySeeAllReviewButtonClickSignal?) -> Unit,
) {
    signalProvider.subscribe(
        GallerySeeAllReviewButtonClickSignal::class, this, signalDispatcher, onError, onSignal
    )
}
