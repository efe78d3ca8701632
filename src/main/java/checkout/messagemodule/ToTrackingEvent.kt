package checkout.messagemodule

import app.content.LineOfBusiness

/** The clickstream event of a message module's [event] in a checkout session. */
internal fun toTrackingEvent(event: ModuleEvent, lineOfBusiness: LineOfBusiness, checkoutSessionId: String): MessageModuleEvent =
    when (event) {
        is ModuleEvent.Presented -> MessageModuleEvent("message_module.presented", event.messageId, null, checkoutSessionId, lineOfBusiness.name)
        is ModuleEvent.LinkSelected -> MessageModuleEvent("message_module_link.selected", event.messageId, event.text, checkoutSessionId, lineOfBusiness.name)
        is ModuleEvent.ButtonSelected -> MessageModuleEvent("message_module_button.selected", event.messageId, event.text, checkoutSessionId, lineOfBusiness.name)
    }
