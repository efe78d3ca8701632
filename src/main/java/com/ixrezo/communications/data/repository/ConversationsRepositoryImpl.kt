/*
 * Maps data source responses and query results into models for the conversations repository. The
 * conversations stream is derived once from the query repository, while each suspend call goes
 * straight to the data source and maps a nullable response. A null response yields null or an
 * error model instead of throwing. Only the conversation lookup catches exceptions, so failures in
 * the other calls reach the caller.
 */
package com.ixrezo.communications.data.repository

import com.ixrezo.communications.core.data.sources.ConversationsDataSource
import com.ixrezo.communications.data.model.FenroNixError
import com.ixrezo.communications.data.model.CreateConversationTripInviteModel
import com.ixrezo.communications.data.model.CreateOrResumeConversationModel
import com.ixrezo.communications.data.model.GetConversationByIdModel
import com.ixrezo.communications.data.model.toConversationModel
import com.ixrezo.communications.data.model.toConversationsList
import com.ixrezo.communications.data.model.toCreateConversationTripInviteModel
import com.ixrezo.communications.data.model.toCreateOrResumeConversationModel
import com.ixrezo.communications.inbox.FenroNixBucketingUtil

import dz1.e_2

import kf0.c50_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConversationsRepositoryImpl(
    private val conversationsDataSource: ConversationsDataSource,
    queriesRepository: FenroNixQueryRepository,
    private val bucketingUtil: FenroNixBucketingUtil
) : ConversationsRepository {

    /**
     * A result whose data is null becomes an empty list, so collectors get a list on every
     * emission.
     */
    override val conversations: Flow<List<e_2>> = queriesRepository.getConversationsQueryResult().map { result ->
        result.data?.toConversationsList() ?: emptyList()
    }

    override suspend fun createConversationTripInvite(
        tripViewId: String
    ): CreateConversationTripInviteModel? =
        conversationsDataSource.createConversationTripInvite(tripViewId)?.toCreateConversationTripInviteModel()

    override suspend fun createOrResumeConversation(
        itineraryNumber: String,
        orderNumber: String?,
        orderLineId: String?
    ): CreateOrResumeConversationModel? = conversationsDataSource.createOrResumeConversation(
        itineraryNumber,
        orderNumber,
        orderLineId
    )?.toCreateOrResumeConversationModel()

    override suspend fun getConversationById(
        conversationId: String
    ): GetConversationByIdModel {
        // An empty id returns NotEnoughDataError without calling the data source.
        return if (conversationId.isEmpty()) {
            GetConversationByIdModel(null, FenroNixError.NotEnoughDataError)
        } else {
            try {
                val response = conversationsDataSource.getConversationById(conversationId)
                if (response == null) {
                    GetConversationByIdModel(null, FenroNixError.GenericError)
                } else {
                    // shouldShowGroupChatsOnInbox is read on every successful lookup and passed
                    // into toConversationModel, so the mapping follows the flag's current value.
                    GetConversationByIdModel(
                        response.toConversationModel(bucketingUtil.shouldShowGroupChatsOnInbox())
                    )
                }
            } catch (ex: Exception) {
                // A thrown exception gives the same GenericError as a null response, so callers
                // cannot tell the two apart.
                GetConversationByIdModel(null, FenroNixError.GenericError)
            }
        }
    }

    override suspend fun updateConversationState(
        author: String?,
        authorChannel: String?,
        conversationId: String,
        sentDateTime: String?
    ): Boolean {
        val response = conversationsDataSource.updateConversationState(
            author,
            authorChannel,
            conversationId,
            sentDateTime
        )
        // Returns true only when the response, its mutation and its status are all present and the
        // status equals SUCCESS; any null along the chain gives false.
        return response?.updateConversationStateMutation()?.status() == c50_2.SUCCESS
    }
}
