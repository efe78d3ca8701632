/*
 * Inbox source that does nothing: getMessages never calls any method on the observer, so a
 * subscriber gets no onSubscribe, items, error or completion, and every write is discarded.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage

import io.reactivex.rxjava3.core.Observer

class NoOpInAppNotificationsProvider : InAppNotificationSource {
    override fun getMessages(messageObserver: Observer<List<InAppMessage>>) {
        return
    }

    override fun saveMessage(message: InAppMessage) {
    }

    override fun saveMessages(messages: List<InAppMessage>) {
    }

    override fun setMessageRead(message: InAppMessage) {
    }

    override fun setMessagesRead(messages: List<InAppMessage>) {
    }

}
