/*
 * Implements each conversation operation by making the matching Apollo client call and returning
 * only the response's data field, with no further mapping. As a result, any null data reaches
 * callers as a null result, and this class keeps no state beyond the client.
 */
package com.ixrezo.communications.core.data.sources

import com.ixrezo.communications.core.network.apollo.FenroNixApolloClient
import wl1.a_2
import wl1.b_2
import wl1.g_2
import wl1.i_2
import yg.e_2

internal class ConversationsDataSourceImpl(private val apolloClient: FenroNixApolloClient) :
    com.ixrezo.communications.core.data.sources.ConversationsDataSource {
    override suspend fun fetchConversations(): b_2.d_2? {
        return apolloClient.getFenroNixConversationQuery().data
    }

    override suspend fun createConversationTripInvite(tripViewId: String): e_2.c_2? {
        return apolloClient.createConversationTripInvite(tripViewId).data
    }

    override suspend fun updateConversationState(
        author: String?,
        authorChannel: String?,
        conversationId: String,
        sentDateTime: String?,
    ): i_2.b_2? {
        // The arguments are passed by position, so their order must match the client method's
        // parameters. Three of them are String?, so a swap would still compile.
        return apolloClient.mutateMessageState(author, authorChannel,
            conversationId, sentDateTime)
            .data
    }

    override suspend fun createOrResumeConversation(
        itineraryNumber: String,
        orderNumber: String?,
        orderLineId: String?
    ): g_2.f_2? {
        // Named arguments here keep the two nullable order fields from being swapped.
        return apolloClient.createOrResumeConversation(
            itineraryNumber = itineraryNumber,
            orderNumber = orderNumber,
            orderLineId = orderLineId
        ).data
    }

    override suspend fun getConversationById(conversationId: String): a_2.f_2? {
        return apolloClient.getConversationById(conversationId).data
    }

}
