package com.ixrezo.profile.personalinfo

/**
 * Takes an event from one of the screen's parts, to be handled by the screen's subscriber.
 */
interface EventHandler {
    fun takeEvent(event: Event)
}
