/*
 * Contract for reading every inbox notification into an observer and saving an updated list of
 * notification items.
 */
package com.ixrezo.communications.service

import io.reactivex.rxjava3.core.Observer
import mv.NotificationItem
import vd.InboxNotificationQuery

interface NotificationsInboxService {
    fun getAllNotifications(responseObserver: Observer<InboxNotificationQuery.Data>)
    fun updateAllNotifications(notifications: List<NotificationItem>)
}
