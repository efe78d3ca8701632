/*
 * Reruns the trip-attach query with the request, strategies and navigator captured when it was
 * built.
 */
package app.rewards.tripattach

import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.TripAttach
import scopes.Navigator
import calnovan.viewmodel.QueryController

class TripAttachCallback(
    private val query: QueryController<TripAttach.Data>,
    private val tripAttach: TripAttach,
    private val cacheStrategy: CacheStrategy,
    private val fetchStrategy: FetchStrategy,
    private val navigator: Navigator
): FetchCallback {
    override fun invoke() {
        query.fetchQueryWithMetadata(tripAttach, cacheStrategy, fetchStrategy, true, navigator)
    }

    /**
     * The parameter shadows the stored fetchStrategy, so the caller's strategy is used for this
     * fetch only, while the stored cacheStrategy stays.
     */
    override fun invoke(fetchStrategy: FetchStrategy) {
        query.fetchQueryWithMetadata(tripAttach, cacheStrategy, fetchStrategy, true, navigator)
    }
}
