/*
 * Runs the entry-point query through the Apollo client and returns only the response's data. That
 * data is null when the response carries none.
 */
package com.ixrezo.communications.core.data.sources

import com.ixrezo.communications.core.network.apollo.FenroNixApolloClient
import wl1.d_2

internal class CommunicationsEntryPointDataSourceImpl(private val apolloClient: FenroNixApolloClient) :
    com.ixrezo.communications.core.data.sources.CommunicationsEntryPointDataSource {
    override suspend fun fetchEntryPoint(): d_2.d_3? {
        return apolloClient.getFenroNixEntryPointQuery().data
    }
}
