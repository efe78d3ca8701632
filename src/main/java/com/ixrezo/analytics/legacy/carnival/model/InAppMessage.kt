package com.ixrezo.analytics.legacy.carnival.model

/**
 * A message of the in-app inbox, known by its [messageID]; [isRead] and [isSeen] change as the user
 * opens it or it is shown.
 */
class InAppMessage(
    val messageID: String,
    var isRead: Boolean = false,
    var isSeen: Boolean = false,
)
