/*
 * Declares the event data whose toEvent() the deprecated legacy path of VacEventFactory calls.
 */
package renvonix.analytics

import clickstream.ClickStreamEvent

class VacClickStreamEventData {
    fun toEvent(): ClickStreamEvent {
        throw NullPointerException()
    }
}
