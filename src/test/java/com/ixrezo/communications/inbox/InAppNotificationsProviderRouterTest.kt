/*
 * Checks when the notification router passes a saved in-app message on to the inbox source. The
 * router gets a recording inbox, a no-op second provider, a bucketing util and a feature config
 * with one flag. In the bucketing util, the A/B evaluator is never in a variant and the TnL
 * evaluator buckets only the values listed. savedThrough saves one message and returns what
 * reached the inbox, so each case isolates one switch: the flag, the communication center value,
 * the app badging value, or an unrelated value.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.featureconfig.BaseFeatureConfigurationInterface
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import com.ixrezo.platformfeatures.abacus.ABTest
import io.reactivex.rxjava3.core.Observer
import org.junit.Assert.assertEquals
import org.junit.Test

class InAppNotificationsProviderRouterTest {

    private class Inbox : InAppNotificationSource {
        /**
         * Message ids in save order; this is the only place where the test can see the routing.
         */
        val saved = mutableListOf<String>()
        override fun getMessages(messageObserver: Observer<List<InAppMessage>>) = Unit
        override fun saveMessage(message: InAppMessage) {
            saved += message.messageID
        }
        /**
         * Sends batch saves through saveMessage so that they are recorded too.
         */
        override fun saveMessages(messages: List<InAppMessage>) = messages.forEach(::saveMessage)
        override fun setMessageRead(message: InAppMessage) = Unit
        override fun setMessagesRead(messages: List<InAppMessage>) = Unit
    }

    /**
     * Every A/B test reads as control, so only the TnL values and the config flag decide the
     * routing.
     */
    private fun bucketing(vararg variants: TnLMVTValue) = NotificationCenterBucketingUtil(
        object : ABTestEvaluator {
            override fun isVariant1(abTest: ABTest) = false
            override fun isVariant2(abTest: ABTest) = false
            override fun isVariant3(abTest: ABTest) = false
        },
        object : TnLEvaluator {
            // Listed values get bucket 1 and all others bucket 0; the first field is just the enum
            // ordinal.
            private fun bucket(value: TnLMVTValue) = EvaluationData(value.ordinal, if (value in variants) 1 else 0)
            override fun evaluate(value: TnLMVTValue) = bucket(value)
            override fun evaluateAndLog(value: TnLMVTValue) = bucket(value)
            override fun getEvaluationData(value: TnLMVTValue) = bucket(value)
            override fun report(value: TnLMVTValue) = Unit
        },
    )

    private fun config(enabled: Boolean) = object : BaseFeatureConfigurationInterface {
        override val isFenroNixEnabled = enabled
    }

    private fun savedThrough(enabled: Boolean, vararg variants: TnLMVTValue): List<String> {
        val inbox = Inbox()
        // A fresh router and inbox are built on each call, so no case shares state with another.
        InAppNotificationsProviderRouter(inbox, NoOpInAppNotificationsProvider(), bucketing(*variants), config(enabled))
            .saveMessage(InAppMessage("m1"))
        return inbox.saved
    }

    @Test
    fun messagesReachTheInboxOnlyWhenTheCommunicationCenterOrAppBadgingIsOn() {
        assertEquals(listOf("m1"), savedThrough(enabled = true))
        assertEquals(listOf("m1"), savedThrough(enabled = false, TnLMVTValue.COMMUNICATION_CENTER_INBOX_HCOM))
        assertEquals(listOf("m1"), savedThrough(enabled = false, TnLMVTValue.APP_BADGING_VRBO))
        // A listed value other than the two enabling ones keeps the message out of the inbox, just
        // as listing none would.
        assertEquals(emptyList<String>(), savedThrough(enabled = false, TnLMVTValue.GROUP_CHATS_INBOX))
    }
}
