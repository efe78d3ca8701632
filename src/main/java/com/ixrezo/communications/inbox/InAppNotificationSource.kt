/*
 * Contract for reading and updating in-app inbox messages: getMessages delivers its result through
 * the given observer, and the save and mark-read calls return nothing.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage

import io.reactivex.rxjava3.core.Observer

interface InAppNotificationSource {
    fun getMessages(messageObserver: Observer<List<InAppMessage>>)
    fun saveMessage(message: InAppMessage)
    fun saveMessages(messages: List<InAppMessage>)
    fun setMessageRead(message: InAppMessage)
    fun setMessagesRead(messages: List<InAppMessage>)
}
