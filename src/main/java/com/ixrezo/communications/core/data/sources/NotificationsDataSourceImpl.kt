/*
 * Reads notifications and updates their state by handing each call to the injected Apollo client
 * and returning only the c member of its response, which may be null.
 */
package com.ixrezo.communications.core.data.sources

import com.ixrezo.communications.core.network.apollo.FenroNixApolloClient
import kf0.x40_2
import wl1.f_2
import wl1.h_2

class NotificationsDataSourceImpl(
    private val apolloClient: FenroNixApolloClient,
) : NotificationsDataSource {

    override suspend fun fetchNotifications(): f_2.d_2? {
        return apolloClient.getFenroNixQuery().c
    }
    override suspend fun updateNotificationsState(notificationsIds: List<String>, state: x40_2): h_2.b_2? {
        return apolloClient.mutateNotificationsState(notificationsIds, state).c
    }


}
