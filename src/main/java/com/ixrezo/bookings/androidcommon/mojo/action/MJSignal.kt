package com.ixrezo.bookings.androidcommon.mojo.action

import app.signal.Signal

/**
 * A signal that a Mojo (server-driven) module sends on the page's signal bus: its [topic] names
 * the sender, and its [payload] is the module's data as it came, a map for the loyalty sheet.
 */
data class MJSignal(
    override val topic: String,
    override val payload: Any?,
) : Signal<String, Any?>
