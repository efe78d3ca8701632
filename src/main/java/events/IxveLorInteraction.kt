package events

import interaction.ClickEvent

/** A user interaction that a sponsored view hands to its host. */
sealed class IxveLorInteraction {
    /** A link or button was tapped: its click event says what to open. */
    data class Click(val clickEvent: ClickEvent) : IxveLorInteraction()
}
