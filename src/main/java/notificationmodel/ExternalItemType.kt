package notificationmodel

/**
 * The GraphQL enum of an external item's type; UNKNOWN__ stands for a type this client does not
 * know (no caller names another value).
 */
enum class ExternalItemType {
    UNKNOWN__,
}
