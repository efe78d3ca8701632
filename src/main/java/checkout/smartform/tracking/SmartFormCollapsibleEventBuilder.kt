package checkout.smartform.tracking

import app.content.LineOfBusiness
import com.eg.clickstream.schema_v5.Event

/**
 * Builds the clickstream event that a collapsible smart form logs.
 */
object SmartFormCollapsibleEventBuilder {
    private val knownEvents = setOf(
        SmartFormCollapsibleSignalConstants.FORM_PRESENTED,
        SmartFormCollapsibleSignalConstants.FORM_SELECTED,
        SmartFormCollapsibleSignalConstants.FORM_SUCCEEDED,
    )

    /**
     * The event of [formEvent] in the given checkout session, or null (nothing to log) for an event
     * name that is not a collapsible form's.
     */
    fun buildLogEvent(checkoutSessionId: String, formEvent: SmartFormCollapsibleEvent, lineOfBusiness: LineOfBusiness): Event? {
        if (formEvent.eventName !in knownEvents) return null
        return SmartFormCollapsibleClickstreamEvent(formEvent.eventName, formEvent.formName, checkoutSessionId, lineOfBusiness.name)
    }
}
