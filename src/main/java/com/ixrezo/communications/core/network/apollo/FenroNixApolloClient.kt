/*
 * Declares the suspend operations the communications code runs against its GraphQL backend,
 * covering notifications, conversations and message state, with each result wrapped in e_2 so that
 * callers pick out the fields they need.
 */
package com.ixrezo.communications.core.network.apollo

import kf0.x40_2
import na.e_2
import wl1.a_2
import wl1.b_2
import wl1.d_2
import wl1.f_2
import wl1.g_2
import wl1.h_2
import wl1.i_2

interface FenroNixApolloClient {
    suspend fun getFenroNixQuery(): e_2<f_2.d_2>
    suspend fun getFenroNixConversationQuery(): e_2<b_2.d_2>
    suspend fun getFenroNixEntryPointQuery(): e_2<d_2.d_3>
    /**
     * Only itineraryNumber is required; the order number and order line id may be null.
     */
    suspend fun createOrResumeConversation(itineraryNumber: String, orderNumber: String?, orderLineId: String?): e_2<g_2.f_2>
    suspend fun createConversationTripInvite(tripViewId: String): e_2<yg.e_2.c_2>
    suspend fun mutateMessageState(
        author: String?,
        authorChannel: String?,
        conversationId: String,
        sentDateTime: String?
    ): e_2<i_2.b_2>
    suspend fun mutateNotificationsState(
        notificationsIds: List<String>,
        state: x40_2
    ): e_2<h_2.b_2>

    suspend fun getConversationById(conversationId: String): e_2<a_2.f_2>
}
