@file:JvmName("SignalSubscribe")

package app.checkout.signal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import signals.EgSignalProvider

/**
 * Subscribes [onSignal] to the signals of class [T] published on this bus, on [dispatcher], for as
 * long as [scope] runs.
 */
inline fun <reified T : Any> EgSignalProvider.subscribe(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    noinline onSignal: (T) -> Unit,
): Job = subscribe(T::class, scope, dispatcher, null, onSignal)
