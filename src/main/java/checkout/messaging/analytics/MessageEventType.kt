package checkout.messaging.analytics

/**
 * The clickstream events of the checkout's messages: a notification shown, its link chosen or it
 * dismissed; an error message shown or its link chosen; a price change shown.
 */
enum class MessageEventType {
    NOTIFICATION_PRESENTED,
    NOTIFICATION_LINK_SELECTED,
    NOTIFICATION_DISMISS_SELECTED,
    ERROR_MESSAGE_PRESENTED,
    ERROR_MESSAGE_LINK_SELECTED,
    PRICE_CHANGE_PRESENTED,
}
