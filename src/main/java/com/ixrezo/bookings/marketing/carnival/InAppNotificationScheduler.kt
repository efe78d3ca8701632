/*
 * Shows in-app marketing messages as dialogs, and holds them back until a fragment manager is
 * available. Messages that arrive before setupFragmentManager is called are appended to
 * messageQueue. setupFragmentManager stores the manager weakly in the dialog manager, then shows
 * only the first queued message and drops the rest. createInAppNotification maps the message's
 * template attribute to a notification type and shows the dialog. Only when the dialog is shown
 * does it record the impression and update the read or seen state, using the branch chosen by
 * bucketing. At construction, messages from the repo's dialog stream are observed on the injected
 * scheduler and, for bucket V1 only, passed to the source's display hook.
 */
package com.ixrezo.bookings.marketing.carnival

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ixrezo.analytics.legacy.carnival.MessageImpressionType
import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.bookings.notification.INotificationUtils
import com.ixrezo.bookings.notification.NotificationCenterRepo
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.scheduler.RxScheduler
import com.ixrezo.bookings.scheduler.RxSchedulers
import com.ixrezo.communications.inbox.InAppNotificationSource
import com.ixrezo.communications.inbox.NotificationCenterBucketingUtil
import java.lang.ref.WeakReference
import vx0.y_2
import yx0.f_2

class InAppNotificationScheduler(val inAppNotificationSource: InAppNotificationSource,
                                 val notificationCenterRepo: NotificationCenterRepo,
                                 private val inAppNotificationDialogBuilder: InAppNotificationDialogManager,
                                 private val systemEventLogger: SystemEventLogger,
                                 private val notificationTemplateLoggingLevel: SystemEvent,
                                 private val notificationUtils: INotificationUtils,
                                 private val notificationFetcher: InAppNotificationTypeFetcher,
                                 private val bucketingUtil: NotificationCenterBucketingUtil,
                                 @RxScheduler(RxSchedulers.MAIN) uiScheduler: y_2) {

    /**
     * Holds messages received while no fragment manager is set; it is drained only through
     * setupFragmentManager.
     */
    var messageQueue: MutableList<InAppMessage> = mutableListOf()

    init {
        notificationCenterRepo.getNotificationDialog()
                .observeOn(uiScheduler)
                .subscribe(object : f_2<InAppMessage> {
                    override fun accept(it: InAppMessage) {
                        // Outside bucket V1, each emission is ignored.
                        if (bucketingUtil.isBucketedV1()) {
                            inAppNotificationSource.onInAppNotificationDisplay(it)
                        }
                    }
                })
    }

    private fun checkForStaleMessages() {
        // Show the first queued message, if any, and drop the rest of the queue.
        if (messageQueue.any()) {
            createInAppNotification(messageQueue.first())
            messageQueue.clear()
        }
    }

    fun createInAppNotification(inAppMessage: InAppMessage) {
        // A null manager means no dialog can be shown yet, so the message is queued instead.
        if (inAppNotificationDialogBuilder.getSupportFragmentManager() != null) {
            val bundle = Bundle()
            bundle.putSerializable("carnival_message", inAppMessage)
            // A missing attribute gives a null type, which is passed straight to the fetcher.
            val type = inAppMessage.attributes.get("inAppTemplate")
            notificationFetcher.getNotificationType(type)?.apply {
                // Impression tracking and state changes depend on showDialog returning true; a
                // failed show leaves the message untouched.
                if (inAppNotificationDialogBuilder.showDialog(this, bundle)) {
                    notificationUtils.trackDialogNotificationImpression(inAppMessage)
                    inAppNotificationSource.registerMessageImpression(MessageImpressionType.IMPRESSION_TYPE_IN_APP_VIEW, inAppMessage)
                    if (bucketingUtil.isBucketedV1()) {
                        // Coupon campaign messages become read as soon as they are shown; every
                        // other type is only marked seen.
                        if (this == InAppNotificationType.COUPON_CAMPAIGN) inAppMessage.isRead = true
                        inAppMessage.isSeen = true
                        inAppNotificationSource.saveMessage(inAppMessage)
                    } else {
                        inAppNotificationSource.setMessageRead(inAppMessage)
                    }
                }
                // This runs whenever the type resolved, whether or not the dialog was shown.
                if (bucketingUtil.isControlV1()) {
                    notificationCenterRepo.getMessages()
                }
            } ?: systemEventLogger.log(notificationTemplateLoggingLevel, mapOf("messageId" to inAppMessage.messageID))
        } else {
            messageQueue.add(inAppMessage)
        }
    }

    fun setupFragmentManager(fragManager: FragmentManager) {
        // The manager must be set before draining. Otherwise createInAppNotification would
        // re-queue the first message, and the clear that follows would then discard it.
        inAppNotificationDialogBuilder.setSupportFragmentManager(WeakReference(fragManager))
        checkForStaleMessages()
    }
}
