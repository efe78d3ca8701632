/*
 * Contract for changing the state of notifications by id and for fetching notifications.
 */
package com.ixrezo.communications.core.data.sources

import kf0.x40_2
import wl1.f_2
import wl1.h_2

internal interface NotificationsDataSource {
    suspend fun updateNotificationsState(
        notificationsIds: List<String>,
        state: x40_2
    ): h_2.b_2?

    suspend fun fetchNotifications(): f_2.d_2?
}
