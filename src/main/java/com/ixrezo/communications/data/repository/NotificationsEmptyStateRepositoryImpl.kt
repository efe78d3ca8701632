/*
 * Maps each notifications query result to an empty-state model. When a result's data is null, the
 * stream emits null instead of skipping that emission.
 */
package com.ixrezo.communications.data.repository

import com.ixrezo.communications.data.model.toNotificationEmptyStateModel

import dz1.i_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationsEmptyStateRepositoryImpl(
    queriesRepository: FenroNixQueryRepository
) : NotificationsEmptyStateRepository {

    override val emptyState: Flow<i_2?> =
        queriesRepository.getNotificationsQueryResult().map { result ->
            result.data?.toNotificationEmptyStateModel()
        }
}
