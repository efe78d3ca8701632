package signals

import app.signal.Signal
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The signal bus that the modules of a page talk through: one module publishes a signal, the
 * others that subscribed to its class hear it.
 */
interface EgSignalProvider {
    /**
     * Sends [signal] to every subscriber of its class.
     */
    fun publish(signal: Signal<*, *>)

    /**
     * Calls [onSignal] on [dispatcher] with each signal of [signalClass] that is published (and that
     * [reducer], when given, lets through) until [scope] ends or the returned job is cancelled.
     */
    fun <T : Any> subscribe(
        signalClass: KClass<T>,
        scope: CoroutineScope,
        dispatcher: CoroutineContext = Dispatchers.Main,
        reducer: ((T) -> Boolean)? = null,
        onSignal: (T) -> Unit,
    ): Job
}
