/*
 * Adapts a stream of inbox responses into lists of InAppMessage for the observer it wraps.
 * Subscribe, error and complete signals pass straight through, and each onNext takes the list from
 * data.a().a() and converts every element in order with the provider's notificationFactory.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage

import dk2.Observer

import ek2.Disposable

import vd.a_2

class GetMessagesResponseObserver(private val messageObserver: Observer<List<InAppMessage>>, private val provider: InAppNotificationsInboxByGraphProvider)
    : Observer<a_2.e_2> {
    override fun onComplete() {
        messageObserver.onComplete()
    }

    override fun onError(e: Throwable) {
        messageObserver.onError(e)

    }

    override fun onSubscribe(d: Disposable) {
        messageObserver.onSubscribe(d)
    }

    override fun onNext(data: a_2.e_2) {
        messageObserver.onNext(data.a().a().map {
            provider.notificationFactory.convertInboxNotificationToInAppMessage(it)
        })
    }
}
