package signals

import app.signal.Signal
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The signal bus used when the program gives none: a signal goes to the subscribers of its class
 * that are subscribed when it is published.
 */
open class DefaultEgSignalProvider : EgSignalProvider {
    private val signals = MutableSharedFlow<Signal<*, *>>(extraBufferCapacity = 64)

    override fun publish(signal: Signal<*, *>) {
        signals.tryEmit(signal)
    }

    override fun <T : Any> subscribe(
        signalClass: KClass<T>,
        scope: CoroutineScope,
        dispatcher: CoroutineContext,
        reducer: ((T) -> Boolean)?,
        onSignal: (T) -> Unit,
    ): Job = scope.launch(dispatcher) {
        signals.filter { signalClass.isInstance(it) }.collect { signal ->
            @Suppress("UNCHECKED_CAST")
            val typed = signal as T
            if (reducer == null || reducer(typed)) onSignal(typed)
        }
    }
}
