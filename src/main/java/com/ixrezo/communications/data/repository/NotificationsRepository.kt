/*
 * Contract for streaming notifications and setting a state on several notification ids, reporting
 * success.
 */
package com.ixrezo.communications.data.repository

import dz1.y_2
import dz1.z_2

import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {
    val notifications: Flow<List<y_2>>
    suspend fun updateNotificationsState(
        notificationsIds: List<String>,
        state: z_2
    ): Boolean
}
