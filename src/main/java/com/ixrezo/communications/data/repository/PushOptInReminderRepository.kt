/*
 * Contract for a stream of the push opt-in reminder, which may emit null.
 */
package com.ixrezo.communications.data.repository

import dz1.PushOptInReminder
import w64.Flow

internal interface PushOptInReminderRepository {
    val pushOptInReminder: Flow<PushOptInReminder?>
}
