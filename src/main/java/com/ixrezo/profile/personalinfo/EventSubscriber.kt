package com.ixrezo.profile.personalinfo

/**
 * Starts handling the events that the screen's parts send.
 */
interface EventSubscriber {
    fun subscribeToEvents()
}
