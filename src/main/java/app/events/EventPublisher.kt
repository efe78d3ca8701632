package app.events

import app.signal.Signal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import signals.EgSignalProvider
import uistate.UiEvent

/**
 * Where a container publishes: a signal goes on the page's signal bus ([signals]); an event for the
 * screen that shows the container (leaving checkout for a confirmation, error or web page) goes on
 * [events], which that screen follows.
 */
class EventPublisher(private val signals: EgSignalProvider) {
    private val published = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)

    val events: SharedFlow<UiEvent> = published.asSharedFlow()

    fun publish(signal: Signal<*, *>) = signals.publish(signal)

    fun publish(event: UiEvent) {
        published.tryEmit(event)
    }
}
