package content

/** The notification that brought a feedback prompt up, handed on to the prompt's dialog as it came. */
class NotificationPayload
