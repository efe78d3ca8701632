/*
 * Turns checkout message-module interactions into clickstream events and sends them through
 * Tracking. trackMessageAlert and trackMessageLinkSelected choose a MessageEventType from the
 * message's NotificationType and, for alerts, from the price signal. They pack any error or
 * price-change details into a MessageModuleAnalyticsPayload and hand both to buildEvent.
 * buildEvent maps the event type to one concrete schema event and fills the page block from the
 * line of business and the session block from the checkout session id. The helpers then send that
 * event with the line-of-business name as the second argument, and no state is kept between calls.
 */
package checkout.messaging.analytics

import app.checkout.signal.ChangeOrigin
import app.checkout.signal.ErrorCategory
import app.checkout.signal.bookingFormTitle
import app.content.LineOfBusiness
import app.content.NotificationType
import com.eg.clickstream.schema_v5.Event
import errormessagelinkselected.ErrorLinkItem
import errormessagelinkselected.ErrorMessageLinkSelectedAction
import errormessagelinkselected.ErrorMessageLinkSelectedComponent
import errormessagelinkselected.ErrorMessageLinkSelectedElementText
import errormessagelinkselected.ErrorMessageLinkSelectedEvent
import errormessagelinkselected.ErrorMessageLinkSelectedPage
import errormessagelinkselected.ErrorMessageLinkSelectedSession
import errormessagepresented.ErrorItem
import errormessagepresented.ErrorMessagePresentedAction
import errormessagepresented.ErrorMessagePresentedEvent
import errormessagepresented.ErrorMessagePresentedPage
import errormessagepresented.ErrorMessagePresentedSession
import message.GenericMessageData
import notificationdismissselected.NotificationDismissSelectedAction
import notificationdismissselected.NotificationDismissSelectedComponent
import notificationdismissselected.NotificationDismissSelectedElementText
import notificationdismissselected.NotificationDismissSelectedEvent
import notificationdismissselected.NotificationDismissSelectedPage
import notificationlinkselected.NotificationLinkSelectedAction
import notificationlinkselected.NotificationLinkSelectedComponent
import notificationlinkselected.NotificationLinkSelectedElementText
import notificationlinkselected.NotificationLinkSelectedEvent
import notificationlinkselected.NotificationLinkSelectedPage
import notificationlinkselected.NotificationLinkSelectedSession
import notificationpresented.NotificationPresentedAction
import notificationpresented.NotificationPresentedComponent
import notificationpresented.NotificationPresentedElementText
import notificationpresented.NotificationPresentedEvent
import notificationpresented.NotificationPresentedPage
import notificationpresented.NotificationPresentedSession
import pricechangepresented.PriceChangeDetails
import pricechangepresented.PriceChangePresentedAction
import pricechangepresented.PriceChangePresentedEvent
import pricechangepresented.PriceChangePresentedPage
import pricechangepresented.PriceChangePresentedSession
import tracking.Tracking

/**
 * Builds one schema event per call and does nothing else. The when has no else branch, so as an
 * expression it must cover every MessageEventType value, and a new value will not compile until a
 * branch is added here. Every branch sets page namespace "Booking Form", pageFlow "one_checkout"
 * and a title from bookingFormTitle(lineOfBusiness), and uses "message_module" whenever
 * actionLocation is null. componentElementText is read only by the three notification events and
 * the error-link event, and messageModuleAnalyticsPayload only by the two error events and the
 * price-change event.
 */
internal fun buildEvent(
    event: MessageEventType,
    checkoutSessionId: String,
    componentElementText: String? = null,
    actionLocation: String? = null,
    messageModuleAnalyticsPayload: MessageModuleAnalyticsPayload? = null,
    lineOfBusiness: LineOfBusiness,
): Event =
    when (event) {
        // trackMessageAlert emits this for alerts without a signal and passes no text, so on that
        // path the component text name is null.
        MessageEventType.NOTIFICATION_PRESENTED -> {
            NotificationPresentedEvent(
                action =
                    NotificationPresentedAction(
                        actionLocation = actionLocation ?: "message_module",
                    ),
                page =
                    NotificationPresentedPage(
                        namespace = "Booking Form",
                        name = bookingFormTitle(lineOfBusiness),
                        pageFlow = "one_checkout",
                    ),
                session = NotificationPresentedSession(checkoutSessionId = checkoutSessionId),
                componentDetail =
                    NotificationPresentedComponent(
                        componentText = NotificationPresentedElementText(name = componentElementText),
                    ),
            )
        }

        // trackMessageLinkSelected requests this for ALERT messages, passing the selected link
        // text as componentElementText and leaving actionLocation at the "message_module" default.
        MessageEventType.NOTIFICATION_LINK_SELECTED -> {
            NotificationLinkSelectedEvent(
                action =
                    NotificationLinkSelectedAction(
                        actionLocation = actionLocation ?: "message_module",
                    ),
                page =
                    NotificationLinkSelectedPage(
                        namespace = "Booking Form",
                        name = bookingFormTitle(lineOfBusiness),
                        pageFlow = "one_checkout",
                    ),
                componentDetail =
                    NotificationLinkSelectedComponent(
                        componentText = NotificationLinkSelectedElementText(name = componentElementText),
                    ),
                session = NotificationLinkSelectedSession(checkoutSessionId = checkoutSessionId),
            )
        }

        // No helper in this file requests this event type.
        MessageEventType.NOTIFICATION_DISMISS_SELECTED -> {
            NotificationDismissSelectedEvent(
                action =
                    NotificationDismissSelectedAction(
                        actionLocation = actionLocation ?: "message_module",
                    ),
                page =
                    NotificationDismissSelectedPage(
                        namespace = "Booking Form",
                        name = bookingFormTitle(lineOfBusiness),
                        pageFlow = "one_checkout",
                    ),
                componentDetail =
                    NotificationDismissSelectedComponent(
                        componentText = NotificationDismissSelectedElementText(name = componentElementText),
                    ),
            )
        }

        // Error items follow payload.messageError in list order. A null payload or a null list
        // yields an empty array rather than null, so the event always carries an error field. For
        // example, trackMessageAlert passes one MessageError, which gives a one-item array whose
        // flowName is the message id as text.
        MessageEventType.ERROR_MESSAGE_PRESENTED -> {
            ErrorMessagePresentedEvent(
                action =
                    ErrorMessagePresentedAction(
                        actionLocation = actionLocation ?: "message_module",
                    ),
                page =
                    ErrorMessagePresentedPage(
                        namespace = "Booking Form",
                        name = bookingFormTitle(lineOfBusiness),
                        pageFlow = "one_checkout",
                    ),
                session = ErrorMessagePresentedSession(checkoutSessionId = checkoutSessionId),
                error =
                    messageModuleAnalyticsPayload
                        ?.messageError
                        ?.map {
                            // Field names differ from MessageError here: name becomes flowName,
                            // while errorCode and errorDescription land in code and description.
                            ErrorItem(
                                flowName = it.name,
                                description = it.errorDescription,
                                code = it.errorCode,
                            )
                        }?.toTypedArray() ?: emptyArray(),
            )
        }

        // When called from trackMessageLinkSelected, this always gets actionLocation
        // "error_message" and no payload, so its error array is empty on that path.
        MessageEventType.ERROR_MESSAGE_LINK_SELECTED -> {
            ErrorMessageLinkSelectedEvent(
                action =
                    ErrorMessageLinkSelectedAction(
                        actionLocation = actionLocation ?: "message_module",
                    ),
                page =
                    ErrorMessageLinkSelectedPage(
                        namespace = "Booking Form",
                        name = bookingFormTitle(lineOfBusiness),
                        pageFlow = "one_checkout",
                    ),
                error =
                    messageModuleAnalyticsPayload
                        ?.messageError
                        ?.map {
                            // Uses the same source fields as ErrorItem, but the link schema names
                            // them errorCode and errorDescription.
                            ErrorLinkItem(
                                flowName = it.name,
                                errorCode = it.errorCode,
                                errorDescription = it.errorDescription,
                            )
                        }?.toTypedArray() ?: emptyArray(),
                component =
                    ErrorMessageLinkSelectedComponent(
                        componentText = ErrorMessageLinkSelectedElementText(componentElementText),
                    ),
                session = ErrorMessageLinkSelectedSession(checkoutSessionId = checkoutSessionId),
            )
        }

        // changeType stays null when the payload or its priceChange is missing, whereas origin
        // falls back to an empty string, so that schema field is never null.
        MessageEventType.PRICE_CHANGE_PRESENTED -> {
            PriceChangePresentedEvent(
                action =
                    PriceChangePresentedAction(
                        actionLocation = actionLocation ?: "message_module",
                    ),
                page =
                    PriceChangePresentedPage(
                        namespace = "Booking Form",
                        name = bookingFormTitle(lineOfBusiness),
                        pageFlow = "one_checkout",
                    ),
                priceChange =
                    PriceChangeDetails(
                        changeType = messageModuleAnalyticsPayload?.priceChange?.type,
                        origin = messageModuleAnalyticsPayload?.priceChange?.origin ?: "",
                    ),
                session = PriceChangePresentedSession(checkoutSessionId = checkoutSessionId),
            )
        }
    }

/**
 * Reports that a message was shown. Only ERROR and ALERT types produce an event; any other
 * NotificationType is ignored because the when has no subject and no else branch. signal and
 * origin matter only for alerts, and reasonUrn only for errors.
 */
internal fun trackMessageAlert(
    data: GenericMessageData,
    checkoutSessionId: String,
    tracking: Tracking,
    signal: ErrorCategory?,
    origin: ChangeOrigin,
    lineOfBusiness: LineOfBusiness,
    reasonUrn: String?,
) {
    when {
        // Builds a single-entry error list: the message id as text becomes the name and reasonUrn
        // the code. The description is the text of the first item of the first section, which is
        // null when sections or items are missing or empty.
        data.type == NotificationType.ERROR -> {
            tracking.track(
                buildEvent(
                    MessageEventType.ERROR_MESSAGE_PRESENTED,
                    checkoutSessionId = checkoutSessionId,
                    messageModuleAnalyticsPayload =
                        MessageModuleAnalyticsPayload(
                            messageError =
                                listOf(
                                    MessageError(
                                        name = data.messageId.toString(),
                                        errorCode = reasonUrn,
                                        errorDescription = data.sections?.firstOrNull()?.items?.firstOrNull()?.text,
                                    ),
                                ),
                        ),
                    lineOfBusiness = lineOfBusiness,
                ),
                lineOfBusiness.name,
            )
        }

        data.type == NotificationType.ALERT -> {
            // Only price signals are reported for alerts that carry a signal; alerts without one are generic notifications.
            signal?.let {
                // A signal of any other category tracks nothing. The if has no else, so the let
                // block yields Unit rather than null, and the run fallback below is skipped.
                if (it == ErrorCategory.PRICE_ADJUSTED || it == ErrorCategory.PRICE_CHANGED) {
                    // The ErrorCategory and ChangeOrigin are sent as their toString values, and
                    // actionLocation "message_module_price_change" replaces the "message_module"
                    // default.
                    tracking.track(
                        buildEvent(
                            MessageEventType.PRICE_CHANGE_PRESENTED,
                            checkoutSessionId = checkoutSessionId,
                            messageModuleAnalyticsPayload =
                                MessageModuleAnalyticsPayload(
                                    priceChange =
                                        MessagePriceChange(
                                            origin = origin.toString(),
                                            type = it.toString(),
                                        ),
                                ),
                            lineOfBusiness = lineOfBusiness,
                            actionLocation = "message_module_price_change",
                        ),
                        lineOfBusiness.name,
                    )
                }
            } ?: run {
                // Reached only when signal is null. No text or payload is passed, so the
                // notification event carries a null component name.
                tracking.track(
                    buildEvent(
                        MessageEventType.NOTIFICATION_PRESENTED,
                        checkoutSessionId = checkoutSessionId,
                        lineOfBusiness = lineOfBusiness,
                    ),
                    lineOfBusiness.name,
                )
            }
        }
    }
}

/**
 * Reports a link click inside a message, with text becoming the event's component text. Types
 * other than ALERT and ERROR fall to the empty else branch and send nothing.
 */
internal fun trackMessageLinkSelected(
    text: String,
    checkoutSessionId: String,
    tracking: Tracking,
    type: NotificationType,
    lineOfBusiness: LineOfBusiness,
) {
    when (type) {
        NotificationType.ALERT ->
            tracking.track(
                buildEvent(
                    MessageEventType.NOTIFICATION_LINK_SELECTED,
                    checkoutSessionId = checkoutSessionId,
                    componentElementText = text,
                    lineOfBusiness = lineOfBusiness,
                ),
                lineOfBusiness.name,
            )

        // Unlike the alert branch, this sets actionLocation explicitly, so the event never carries
        // the "message_module" default.
        NotificationType.ERROR ->
            tracking.track(
                buildEvent(
                    MessageEventType.ERROR_MESSAGE_LINK_SELECTED,
                    checkoutSessionId = checkoutSessionId,
                    componentElementText = text,
                    actionLocation = "error_message",
                    lineOfBusiness = lineOfBusiness,
                ),
                lineOfBusiness.name,
            )

        else -> {}
    }
}
