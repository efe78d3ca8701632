package com.eg.zenlatro.ixvelor.rokt

import events.IxveLorInteraction
import interaction.ClickEvent

/** Hands each tap of the ad that carries a click event to the host as a click interaction. */
class RoktInteractionHandler(private val onInteraction: (IxveLorInteraction) -> Unit) {

    fun handle(action: ClickEvent?) {
        if (action == null) return
        onInteraction(IxveLorInteraction.Click(action))
    }
}
