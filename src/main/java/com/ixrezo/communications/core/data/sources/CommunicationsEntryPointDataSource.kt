/*
 * Contract for loading the communications entry point, which may be null.
 */
package com.ixrezo.communications.core.data.sources

import wl1.d_2

internal interface CommunicationsEntryPointDataSource {
    suspend fun fetchEntryPoint(): d_2.d_3?
}
