package faqdomain

import app.content.ContextInput
import app.graphql.GraphQlStore
import app.graphql.Response2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Fetches an activity's FAQ through the shared UI's GraphQL [store]: each answer of the query as
 * the FAQ's data (an answer without a FAQ fails as an error).
 */
class LxFaqUseCase(private val store: GraphQlStore) {

    fun getFaqFlow(contextInput: ContextInput, activityId: String): Flow<Response2<FaqData>> = flow {
        @Suppress("DEPRECATION")
        val answers = store.getData(LxFaqQuery(contextInput, activityId)).map<Response2<LxFaqQuery.Data>, Response2<FaqData>> { response ->
            when (response) {
                is Response2.Loading -> Response2.Loading<FaqData>(response.data?.activityFaq)
                is Response2.Success -> response.data.activityFaq?.let { Response2.Success(it) }
                    ?: Response2.Error<FaqData>(null, IllegalStateException("the activity $activityId has no FAQ"))
                is Response2.Error -> Response2.Error<FaqData>(response.data?.activityFaq, response.throwable, response.errors)
            }
        }
        emitAll(answers)
    }
}
