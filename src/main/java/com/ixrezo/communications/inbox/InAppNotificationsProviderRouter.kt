/*
 * Forwards every inbox call to one of two sources, chosen again on each call from feature
 * configuration and bucketing checks. When none of the checks passes, calls go to the no-op source
 * and are dropped.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.bookings.platformfeatures.featureconfig.BaseFeatureConfigurationInterface

import io.reactivex.rxjava3.core.Observer

class InAppNotificationsProviderRouter(private val fenroNixProvider: InAppNotificationSource,
                                       private val noOpInAppNotificationsProvider: NoOpInAppNotificationsProvider,
                                       private val bucketingUtil: NotificationCenterBucketingUtil,
                                       private val featureConfiguration: BaseFeatureConfigurationInterface) : InAppNotificationSource {

    override fun getMessages(messageObserver: Observer<List<InAppMessage>>) {
        getInAppNotificationSource().getMessages(messageObserver)
    }

    override fun saveMessage(message: InAppMessage) {
        getInAppNotificationSource().saveMessage(message)
    }

    override fun saveMessages(messages: List<InAppMessage>) {
        getInAppNotificationSource().saveMessages(messages)
    }

    override fun setMessageRead(message: InAppMessage) {
        getInAppNotificationSource().setMessageRead(message)
    }

    override fun setMessagesRead(messages: List<InAppMessage>) {
        getInAppNotificationSource().setMessagesRead(messages)
    }

    /**
     * Example: isFenroNixEnabled false and shouldShowAppBadging true gives fenroNixProvider, while
     * both false gives the no-op provider. Because the check runs per call, a getMessages and a
     * later setMessagesRead can reach different sources if a check changes in between.
     */
    private fun getInAppNotificationSource(): InAppNotificationSource {
        if (isFenroNixEnabled() || bucketingUtil.shouldShowAppBadging()) {
            return fenroNixProvider
        } else {
            return noOpInAppNotificationsProvider
        }
    }

    /**
     * The config flag is read first. When it is true, neither shouldShowFenroNix nor
     * shouldShowAppBadging is called.
     */
    private fun isFenroNixEnabled(): Boolean {
        return featureConfiguration.isFenroNixEnabled || bucketingUtil.shouldShowFenroNix()
    }
}
