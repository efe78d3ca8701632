/*
 * Contract exposing notification empty-state data as a stream that may emit null.
 */
package com.ixrezo.communications.data.repository

import dz1.i_2

import kotlinx.coroutines.flow.Flow

interface NotificationsEmptyStateRepository {
    val emptyState: Flow<i_2?>
}
