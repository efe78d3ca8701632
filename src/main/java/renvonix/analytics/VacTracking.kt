/*
 * Defines a tracking contract plus two default handlers that turn an analytic fragment into
 * tracked events. Both handlers build a fresh VacEventFactory from conversationContextInput at
 * call time. handleEvents tracks feedback events through a supplied Tracking. handleVacEvents runs
 * each section's click-stream payload and then tracks the quick-reply events.
 */
package renvonix.analytics

import app.content.ChatTriggerSlot
import fragment.VacAnalyticFragment
import tracking.Tracking

interface VacTracking: Tracking {
    var conversationContextInput: ChatTriggerSlot?
    fun setServerPayloadMap(serverPayloadMap: Map<VacAnalyticType, RenvoNixControlAnalyticEventData>)

    fun handleEvents(
        vacAnalyticFragment: VacAnalyticFragment?,
        tracking: Tracking? = null,
        pageName: String? = null
    ) {
        // Interaction is read after ancillary, so when both sections exist, the interaction name
        // and payload win.
        var payload: String? = null
        var eventName: String? = null
        vacAnalyticFragment?.ancillary?.apply {
            payload = this.payload
            eventName = this.eventName
        }
        vacAnalyticFragment?.interaction?.apply {
            payload = this.payload
            eventName = this.eventName
        }

        val factory = VacEventFactory(this.conversationContextInput)
        // Nothing is tracked when no section supplied a name, when the name is not a feedback
        // event, or when tracking is null.
        eventName?.let { name ->
            factory.createEventByName(name, pageName)?.let { e ->
                tracking?.track(e, payload)
            }
        }
    }

    fun setConversationId(conversationId: String?)

    fun handleVacEvents(
        vacAnalyticFragment: VacAnalyticFragment?,
        clientSideAttributes: ClientSideAttributes? = null,
        eventMapper: VacEventMapper? = null,
        srcProvider: Tracking? = null,
        pageName: String? = null
    ) {
        // Each present section is parsed on its own, and a failure in one is logged inside
        // parseClickStreamEvent without stopping the others.
        vacAnalyticFragment?.interaction?.let {
            AnalyticsMapper.parseClickStreamEvent(
                payload = it.payload,
                eventName = it.eventName,
                pageName = pageName.orEmpty()
            )
        }
        vacAnalyticFragment?.banner?.let {
            AnalyticsMapper.parseClickStreamEvent(
                payload = it.payload,
                eventName = it.eventName,
                pageName = pageName.orEmpty()
            )
        }
        vacAnalyticFragment?.ancillary?.let {
            AnalyticsMapper.parseClickStreamEvent(
                payload = it.payload,
                eventName = it.eventName,
                pageName = pageName.orEmpty()
            )
        }
        vacAnalyticFragment?.pageView?.let {
            AnalyticsMapper.parseClickStreamEvent(
                payload = it.payload,
                eventName = it.eventName,
                pageName = pageName.orEmpty()
            )
        }
        val factory = VacEventFactory(this.conversationContextInput)
        // Without a page name, no event is built at all.
        if (pageName != null) {
            factory.createEvent(clientSideAttributes, pageName)?.let {
                // Only the two quick-reply names are tracked: the presented event with no payload,
                // and the selected event with an empty payload. Other created events are not
                // tracked.
                when(clientSideAttributes?.eventName) {
                    "virtual_agent_quick_reply.presented" -> srcProvider?.track(it)
                    "virtual_agent_quick_reply.selected" -> srcProvider?.track(it, "")
                }
            }
        }
    }

    fun handleTrack(srcLocation: SrcLocation, pageNameDetailed: String = "")
}
