/*
 * Declares a fetch from an input to a Flow of outputs, with no caching and network-only fetching
 * as defaults.
 */
package app.fetch

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow

interface Fetcher<INPUT, OUTPUT> {
    fun invoke(
        input: INPUT,
        cacheStrategy: CacheStrategy = CacheStrategy.NONE,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
    ): Flow<OUTPUT>
}
