/*
 * Answers which inbox and notification experiments are active by asking ABTestEvaluator and
 * TnLEvaluator, and reports exposure for several of them. Most checks query the evaluator again on
 * every call, and only the NotificationInboxV1 result is cached per instance. The report methods
 * are separate from the checks, so a check made with withoutLogging = true is paired with its own
 * report method to record exposure.
 */
package com.ixrezo.communications.inbox

import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.tnl.TnLEvaluator

class NotificationCenterBucketingUtil(
    private val abTestEvaluator: ABTestEvaluator,
    private val tnLEvaluator: TnLEvaluator
) {

    /**
     * Evaluated once on first use, so isBucketedV1 and isControlV1 stay fixed for this instance
     * and always return opposite values.
     */
    private val isVariantOfNotificationInboxV1 by lazy {
        abTestEvaluator.isVariant1(AbacusUtils.NotificationInboxV1)
    }

    /**
     * This and the other private helpers pass true as the second argument to isVariant, the same
     * value shouldShowPushOptIn passes by name as withoutLogging.
     */
    private fun isAppBadgingVrboVariant(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.APP_BADGING_VRBO, true)
    }

    private fun isVariantFenroNixInboxHcom(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.COMMUNICATION_CENTER_INBOX_HCOM, true)
    }

    private fun isVariantFenroNixInboxVrbo(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.COMMUNICATION_CENTER_INBOX_VRBO, true)
    }

    private fun isVariantOfBookingConfirmationOnNotification(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.BOOKING_CONFIRMATION_INBOX_NOTIFICATIONS, true)
    }

    private fun isVariantOfFenroNix(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.COMMUNICATION_CENTER, true)
    }

    private fun isVariantOfFenroNixInboxBex(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.COMMUNICATION_CENTER_INBOX_BEX, true)
    }

    private fun isVariantOfGroupChatOnInbox(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.GROUP_CHATS_INBOX, true)
    }

    private fun isVariantOfInboxEnhancements(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.ENHANCED_INBOX_CONVERSATIONS, true)
    }

    private fun isVariantOfInboxEnhancementsHcom(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.ENHANCED_INBOX_CONVERSATIONS_HCOM, true)
    }

    private fun isVariantOfMPChatInbox(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.MPCHAT_INBOX_VARIANT, true)
    }

    private fun isVariantOfNotificationBadge(): Boolean {
        return tnLEvaluator.isVariant(TnLMVTValue.NOTIFICATION_BADGE_ELEVATE, true)
    }

    /**
     * Uses isVariant's default second argument, unlike the private helpers, as does
     * isNewUpdatesNotificationEnabled.
     */
    fun isAppShellEnabled(): Boolean {
        return tnLEvaluator.isVariant(
            TnLMVTValue.INBOX_APPSHELL_UI
        )
    }

    fun isBucketedV1(): Boolean = isVariantOfNotificationInboxV1

    fun isControlV1(): Boolean = !isVariantOfNotificationInboxV1

    fun isNewUpdatesNotificationEnabled(): Boolean {
        return tnLEvaluator.isVariant(
            TnLMVTValue.NEW_UPDATES_NOTIFICATION_CONTENT
        )
    }

    /**
     * Queries the evaluator on each call, so this and isNotificationBadgeVariant are opposites
     * only when the result does not change between calls.
     */
    fun isNotificationBadgeControl(): Boolean = !isVariantOfNotificationBadge()

    fun isNotificationBadgeVariant(): Boolean = isVariantOfNotificationBadge()

    /**
     * Reports seven values in one call: the four checked by shouldShowFenroNix, the two behind
     * shouldShowEnhancedInbox, and LTI_AA, which no check here reads.
     */
    fun reportFenroNixExposure() {
        tnLEvaluator.run {
            report(TnLMVTValue.COMMUNICATION_CENTER)
            report(TnLMVTValue.COMMUNICATION_CENTER_INBOX_BEX)
            report(TnLMVTValue.COMMUNICATION_CENTER_INBOX_HCOM)
            report(TnLMVTValue.COMMUNICATION_CENTER_INBOX_VRBO)
            report(TnLMVTValue.ENHANCED_INBOX_CONVERSATIONS)
            report(TnLMVTValue.ENHANCED_INBOX_CONVERSATIONS_HCOM)
            report(TnLMVTValue.LTI_AA)
        }
    }

    /**
     * Pairs with shouldShowUpdatedEmptyStates, whose check records no exposure by itself.
     */
    fun reportEmptyStatesExposure() {
        tnLEvaluator.report(TnLMVTValue.NOTIFICATION_CENTER_UPDATED_EMPTY_STATES)
    }

    fun reportPushOptInExposure() {
        tnLEvaluator.report(TnLMVTValue.NOTIFICATION_CENTER_OPT_IN_REMINDERS)
    }

    /**
     * InAppNotificationsProviderRouter routes to the real inbox source when this is true, even
     * with every FenroNix check false.
     */
    fun shouldShowAppBadging(): Boolean = isAppBadgingVrboVariant()

    fun shouldShowBookingConfirmationOnInbox(): Boolean = isVariantOfBookingConfirmationOnNotification()

    /**
     * Includes the base COMMUNICATION_CENTER variant, which shouldShowFenroNixV2 leaves
     * out.
     */
    fun shouldShowFenroNix(): Boolean = isVariantOfFenroNix()
            || isVariantOfFenroNixInboxBex()
            || isVariantFenroNixInboxHcom()
            || isVariantFenroNixInboxVrbo()

    fun shouldShowFenroNixV2(): Boolean = isVariantOfFenroNixInboxBex()
            || isVariantFenroNixInboxHcom()
            || isVariantFenroNixInboxVrbo()

    /**
     * True when either the general or the HCOM enhanced-inbox variant is active.
     */
    fun shouldShowEnhancedInbox(): Boolean = isVariantOfInboxEnhancements() || isVariantOfInboxEnhancementsHcom()

    fun shouldShowGroupChatsOnInbox(): Boolean = isVariantOfGroupChatOnInbox()

    fun shouldShowMPChatInbox(): Boolean = isVariantOfMPChatInbox()

    /**
     * Checks with withoutLogging = true, so the check alone records no exposure.
     * reportPushOptInExposure reports it on its own.
     */
    fun shouldShowPushOptIn(): Boolean {
        return tnLEvaluator.isVariant(
            TnLMVTValue.NOTIFICATION_CENTER_OPT_IN_REMINDERS,
            withoutLogging = true
        )
    }

    /**
     * Like shouldShowPushOptIn, this check is made with withoutLogging = true, and
     * reportEmptyStatesExposure reports exposure separately.
     */
    fun shouldShowUpdatedEmptyStates(): Boolean {
        return tnLEvaluator.isVariant(
            TnLMVTValue.NOTIFICATION_CENTER_UPDATED_EMPTY_STATES,
            withoutLogging = true
        )
    }
}
