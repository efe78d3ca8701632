/*
 * Contract for conversation network operations: listing, trip invites, state updates,
 * create-or-resume, and lookup by id. Every call is suspending and may return null data.
 */
package com.ixrezo.communications.core.data.sources

import wl1.a_2
import wl1.b_2
import wl1.g_2
import wl1.i_2
import yg.e_2

internal interface ConversationsDataSource {
    suspend fun fetchConversations(): b_2.d_2?
    suspend fun createConversationTripInvite(tripViewId: String): e_2.c_2?
    suspend fun updateConversationState(
        author: String?,
        authorChannel: String?,
        conversationId: String,
        sentDateTime: String?
    ): i_2.b_2?

    suspend fun createOrResumeConversation(
        itineraryNumber: String,
        orderNumber: String?,
        orderLineId: String?
    ): g_2.f_2?

    suspend fun getConversationById(conversationId: String): a_2.f_2?
}
