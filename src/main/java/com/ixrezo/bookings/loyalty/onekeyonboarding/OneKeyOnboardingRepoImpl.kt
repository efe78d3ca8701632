/*
 * Fetches onboarding screens over GraphQL on the IO dispatcher and mirrors each outcome into a
 * state flow that view models observe. A successful query emits into the flow and returns the
 * result. Any exception emits null and returns null, so observers and callers see the same
 * failure. resetData clears the flow without a network call.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import queries.OneKeyOnboardingQuery

import android.content.SharedPreferences

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient
import com.ixrezo.bookings.tnl.TnLEvaluator

import da.g_2
import da.s0_2

import types.OneKeyOnboardingInput

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OneKeyOnboardingRepoImpl(
    private val client: GraphQLCoroutinesClient,
    private val contextInputProvider: BexApiContextInputProvider,
    private val sharedPreferences: SharedPreferences,
    private val tnLEvaluator: TnLEvaluator,
    private val ioDispatcher: CoroutineDispatcher
) : OneKeyOnboardingRepo {
    /**
     * Starts as null, so collectors see null until the first fetch completes, and again after a
     * failure or reset.
     */
    private val _data = MutableStateFlow<OneKeyOnboardingQuery.Data?>(null)

    override suspend fun fetchOnboardingScreens(isFirstAppLaunch: Boolean): g_2<OneKeyOnboardingQuery.Data>? {
        // Moves the preference read and the query off the caller's thread and returns the try
        // block's value as the function's result.
        return withContext(ioDispatcher) {
            try {
                // The id is read on every fetch, so whatever value is stored at that moment is the
                // one sent.
                val madPlacementId = getMadPlacementId()
                val result = client.query(
                    OneKeyOnboardingQuery(
                        context = contextInputProvider.getContextInput(),
                        input = s0_2.b(
                            OneKeyOnboardingInput(
                                isFirstAppLaunch = s0_2.b(isFirstAppLaunch),
                                customerPlacementId = s0_2.b(madPlacementId)
                            )
                        )
                    )
                )

                _data.emit(result.c)
                result
            } catch (exception: Exception) {
                // Clearing on failure keeps observers from showing screens left over from an
                // earlier fetch.
                _data.emit(null)
                null
            }
        }
    }

    override fun resetData() {
        // Assigning value directly needs no suspension, unlike the emit calls in the fetch.
        _data.value = null
    }

    override fun data(): StateFlow<OneKeyOnboardingQuery.Data?> {
        return _data.asStateFlow()
    }

    private fun getMadPlacementId(): String? {
        // The stored placement id is sent only in the incentives variant; otherwise the input
        // carries null.
        return if (tnLEvaluator.isVariant(TnLMVTValue.ONBOARDING_INCENTIVES_VARIANT)) {
            sharedPreferences.getString("MAD_CUSTOMER_PLACEMENT", "")
        } else null
    }
}
