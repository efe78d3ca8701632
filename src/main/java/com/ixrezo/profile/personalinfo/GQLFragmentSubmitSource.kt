/*
 * Adds a submit call to the fetch contract: given an action context and a GraphQLPairInput list,
 * it returns a flow of component results.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.bookings.apollographql.type.GraphQLPairInput
import com.ixrezo.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.Flow
import optionals.PackageCardLoadingPlaceholder

interface GQLFragmentSubmitSource: GQLFragmentSource {
    suspend fun performSubmitAndGetComponent(actionContext: String, graphQLPairInputs: List<GraphQLPairInput>): Flow<EGResult<PackageCardLoadingPlaceholder>>
}
