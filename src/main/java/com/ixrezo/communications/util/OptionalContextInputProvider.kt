/*
 * Builds an OptionalContextInput on each call by wrapping three current values in
 * OptionalValue.of: push opt-in from the checker, dark mode read from the held Context, and the
 * result of the bucketing check shouldShowInboxTab.
 */
package com.ixrezo.communications.util

import android.content.Context
import app.content.OptionalContextInput
import com.ixrezo.bookings.androidcommon.fenroNix.isDarkModeOn
import com.ixrezo.communications.inbox.InboxBucketingUtil
import optionals.OptionalValue

class OptionalContextInputProvider(
    private val pushNotificationsEnableChecker: PushNotificationsEnableChecker,
    private val context: Context,
    private val bucketingUtil: InboxBucketingUtil
)  : OptionalContextInputSource {

    override fun provideOptionalContextInput(): OptionalContextInput {
        return OptionalContextInput(
            isPushNotificationOptedIn = OptionalValue.of(pushNotificationsEnableChecker.arePushNotificationsEnabled()),
            isDarkModeOn = OptionalValue.of(isDarkModeOn(context)),
            isInboxMessagesBucked = OptionalValue.of(bucketingUtil.shouldShowInboxTab())
        )
    }
}
