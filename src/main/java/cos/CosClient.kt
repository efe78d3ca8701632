package cos

import agent.conversation.ConversationInitializationRequest
import agent.conversation.ConversationInitializationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The conversation service: starts (or resumes) a use case's conversation and gives its history.
 */
interface CosClient {
    @POST("api/v1/conversation/initialize")
    suspend fun initializeSession(
        @Body request: ConversationInitializationRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<ConversationInitializationResponse>
}
