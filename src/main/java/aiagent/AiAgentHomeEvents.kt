/*
 * Builds analytics payloads for the AI agent home entry point: an impression when the entry card
 * is shown, an interaction for each entry prompt whose action ends with the interaction source
 * (for example "tap" gives "aiagent.home.entryPrompt.tap"), and a fixed banner interaction.
 */
package aiagent

import impression.EventUser
import impression.ImpressionEvent
import impression.ImpressionEventPayload
import impression.ImpressionEventProperty
import interaction.Event2
import interaction.EventPayload
import interaction.EventProperty
import java.util.UUID

object AiAgentHomeEvents {
    /**
     * Each call makes a new random UUID as the user identifier.
     */
    fun homeShownEvent(): ImpressionEventPayload =

        ImpressionEventPayload(
            event = ImpressionEvent(action = "aiagent.home.shown", website = "aiagent"),
            eventProperty =
                ImpressionEventProperty(
                    component = "home",
                    label = "AI Agent Entry Card Shown",
                ),
            eventUser = EventUser(eguId = "aiagent", userIdentifier = UUID.randomUUID().toString()),
        )

    // Tracker for entry prompt
    fun entryPromptEvent(
        prompt: String?,
        interactionSource: String,
    ): EventPayload =
        EventPayload(
            event = Event2(action = "aiagent.home.entryPrompt.$interactionSource", website = "aiagent"),
            eventProperty =
                EventProperty(
                    component = "home",
                    label = prompt,
                ),
        )

    /**
     * Built once, on first use of the object, and shared by every caller, unlike the two functions
     * that build a new payload per call.
     */
    val homeBannerEvent: EventPayload =
        EventPayload(
            event = Event2(action = "aiagent.home.banner", website = "aiagent"),
            eventProperty =
                EventProperty(
                    component = "home",
                    label = null,
                ),
        )
}
