/*
 * Runs the legacy onboarding GraphQL query on the injected IO dispatcher and publishes the outcome
 * through a shared state flow. Callers observe responseStateFlow and call
 * fetchLegacyOnboardingData to trigger a request. The query is built from the current context
 * input, and only the first enrollment is used.
 */
package com.ixrezo.bookings.legacyonboarding

import ab.LegacyOnboardingQuery
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient
import da.ApiResponse
import ib.GettingStarted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class LoyaltyLegacyOnboardingRepositoryImpl(
    private val client: GraphQLCoroutinesClient,
    private val contextInputProvider: BexApiContextInputProvider,
    private val iODispatcher: CoroutineDispatcher,
) : LoyaltyLegacyOnboardingRepository {

    /**
     * Starts as Loading with no data, so collectors see a loading state until a fetch emits.
     */
    override val responseStateFlow: MutableStateFlow<EGResult<GettingStarted>> = MutableStateFlow(EGResult.Loading(null))

    private suspend fun getLegacyOnboardingDataFromApi(): ApiResponse<LegacyOnboardingQuery.Data> {
        val legacyOnboardingQuery = LegacyOnboardingQuery(contextInputProvider.getContextInput())
        return client.query(legacyOnboardingQuery)
    }

    override suspend fun fetchLegacyOnboardingData() {
        withContext(iODispatcher) {
            runCatching {
                // A null payload, a null enrollment list and an empty list all yield null here.
                val enrollment = getLegacyOnboardingDataFromApi().data
                    ?.let {
                        it.loyaltyEnrollment?.firstOrNull()
                    }
                // A response without any enrollment is reported as an error
                if (enrollment == null) {
                    responseStateFlow.emit(EGResult.Error(null, Throwable()))
                    return@runCatching
                }
                // If the popup content has no getting-started fragment, nothing is emitted and the
                // flow keeps its previous value.
                enrollment.getPopupContent.fragments.gettingStarted
                    ?.let {
                        responseStateFlow.emit(EGResult.Success(it))
                    }
            }.onFailure {
                responseStateFlow.emit(EGResult.Error(null, it))
            }
        }
    }
}
