/*
 * Turns an insurance clickstream event name and the page it happened on into a schema event of one
 * of four kinds: link selected, module presented, module initiated or module failed. Each branch
 * builds a default header and a payload that carries only the page name. Any other name yields
 * null, so callers can skip events they do not track.
 */
package ixtedor.postbook

import com.eg.clickstream.schema_v5.Event
import linkselected.EventHeader
import linkselected.EventPayload
import linkselected.LinkSelectedEvent
import moduleinitiated.ModuleInitiatedEvent
import moduleinitiated.ModuleInitiatedHeader
import moduleinitiated.ModuleInitiatedPayload
import modulefailed.ModuleFailedEvent
import modulefailed.ModuleFailedHeader
import modulefailed.ModuleFailedPayload
import modulepresented.ModulePayload
import modulepresented.ModuleHeader
import modulepresented.ModulePresentedEvent

/**
 * Maps insurance clickstream event names to their events; unknown names give null.
 */
object InsuranceEventMapper {
    fun toEvent(eventName: String, pageName: String): Event? {
        // Matching compares the whole string, so a name with a trailing space or different letter
        // case falls through to else and returns null.
        return when (eventName) {
            "insurance_link.selected" -> LinkSelectedEvent(
                header = EventHeader(),
                payload = EventPayload(pageName = pageName)
            )
            "insurance_module.presented" -> ModulePresentedEvent(
                header = ModuleHeader(),
                payload = ModulePayload(pageName = pageName)
            )
            "insurance_module.initiated" -> ModuleInitiatedEvent(
                header = ModuleInitiatedHeader(),
                payload = ModuleInitiatedPayload(pageName = pageName)
            )
            "insurance_module.failed" -> ModuleFailedEvent(
                header = ModuleFailedHeader(),
                payload = ModuleFailedPayload(pageName = pageName)
            )
            else -> null
        }
    }
}
