/*
 * Exposes notifications and changes their state. The list is read reactively from the
 * notifications query result, while state changes go to the notifications data source after the
 * domain state is converted to the source's own state type.
 */
package com.ixrezo.communications.data.repository

import com.ixrezo.communications.core.data.sources.NotificationsDataSource
import com.ixrezo.communications.data.model.toFenroNixNotificationState
import com.ixrezo.communications.data.model.toNotificationsList
import dz1.Notification
import dz1.NotificationState
import kf0.ActionStatus
import w64.Flow
import w64.map

internal class NotificationsRepositoryImpl(
    private val notificationsDataSource: NotificationsDataSource,
    queriesRepository: FenroNixQueryRepository
) : NotificationsRepository {

    /**
     * Each emission of the query result is mapped to a list. A result with no data emits an empty
     * list instead of null, so collectors never have to handle null.
     */
    override val notifications: Flow<List<Notification>> = queriesRepository.getNotificationsQueryResult().map {
        it.data?.toNotificationsList() ?: emptyList()
    }

    // True only when a response came back and every notification in it was updated successfully.
    override suspend fun updateNotificationsState(notificationsIds: List<String>, state: NotificationState) =
        notificationsDataSource.updateNotificationsState(
            notificationsIds, state.toFenroNixNotificationState()
        )?.updatedNotifications?.all { it.status == ActionStatus.SUCCESS } ?: false
}
