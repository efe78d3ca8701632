/*
 * Derives the push opt-in reminder from the same notifications query result that the notifications
 * list is mapped from.
 */
package com.ixrezo.communications.data.repository

import com.ixrezo.communications.data.model.toPushOptInReminder
import dz1.PushOptInReminder
import w64.Flow
import w64.map

internal class PushOptInReminderRepositoryImpl(
    queriesRepository: FenroNixQueryRepository
) : PushOptInReminderRepository {

    override val pushOptInReminder: Flow<PushOptInReminder?> =
        queriesRepository.getNotificationsQueryResult().map {
            // A result without data emits null instead of a reminder.
            it.data?.toPushOptInReminder()
        }
}
