package renvonix.analytics

import unnamed.ClickStreamEvent

class VacClickStreamEventData {
    /**
     * Always throws NullPointerException; no ClickStreamEvent is ever returned.
     */
    fun toEvent(): ClickStreamEvent {
        throw NullPointerException()
    }
}
