/*
 * Reads and writes inbox messages through NotificationsInboxService. getMessages wraps the
 * caller's observer in a GetMessagesResponseObserver that converts responses with this object's
 * notificationFactory. Both write paths funnel into one updateAllNotifications call carrying wx1_2
 * entries.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.communications.service.NotificationsInboxService
import com.ixrezo.communications.util.InAppNotificationFactory

import dk2.Observer

import na.Optional

import mv.wx1_2

class InAppNotificationsInboxByGraphProvider(private val service: NotificationsInboxService, val notificationFactory: InAppNotificationFactory) : InAppNotificationSource {

    /**
     * Copies the dismissed, id, read and seen state of each message into a wx1_2, each value
     * wrapped in Optional.Present. It serves saveMessages as well as setMessagesRead.
     */
    private fun listOfReadMessages(messages: List<InAppMessage>): List<wx1_2> {
        return messages.map { wx1_2(
            dismissed = Optional.Present(it.isDismissed),
            id = Optional.Present(it.messageID),
            isRead = Optional.Present(it.isRead),
            isSeen = Optional.Present(it.isSeen),
        ) }
    }

    override fun getMessages(messageObserver: Observer<List<InAppMessage>>) {
        val o = GetMessagesResponseObserver(messageObserver, this)
        service.getAllNotifications(o)
    }

    override fun saveMessage(message: InAppMessage) {
        saveMessages(listOf(message))
    }

    override fun saveMessages(messages: List<InAppMessage>) {
        // An empty list makes no service call.
        if (messages.isNotEmpty()) {
            service.updateAllNotifications(listOfReadMessages(messages))
        }
    }

    override fun setMessageRead(message: InAppMessage) {
        setMessagesRead(listOf(message))
    }

    override fun setMessagesRead(messages: List<InAppMessage>) {
        if (messages.isNotEmpty()) {
            // Changes the caller's message objects in place before building the update, so the
            // sent entries and the local objects both show isRead true.
            messages.forEach {
                it.isRead = true
            }
            service.updateAllNotifications(listOfReadMessages(messages))
        }
    }
}
