package com.ixrezo.profile.personalinfo

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The profile screen's event queue: events taken in are kept, in order, until a subscriber
 * collects [getFlow]; each event goes to one collector.
 */
class EventFlowProvider : EventHandler {
    private val events = Channel<Event>(Channel.UNLIMITED)

    val getFlow: Flow<Event> = events.receiveAsFlow()

    override fun takeEvent(event: Event) {
        events.trySend(event)
    }
}
