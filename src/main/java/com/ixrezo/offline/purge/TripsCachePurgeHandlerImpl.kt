/*
 * Clears trips caches on request. One path compares an incoming cache version with the one saved
 * in shared preferences and, on a change, empties the offline trips store and the Apollo cache in
 * the background. The other path removes trips template responses from the OkHttp disk cache.
 */
package com.ixrezo.offline.purge

import android.content.SharedPreferences
import apollo.ApolloCacheCleaner
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.sdui.db.datasource.TripsViewOfflineDataSource
import com.ixrezo.bookings.tnl.TnLEvaluator
import d75.f1_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import java.io.IOException

class TripsCachePurgeHandlerImpl(
    private val tnLEvaluator: TnLEvaluator,
    private val sharedPreferences: SharedPreferences,
    private val coroutineDispatcher: CoroutineDispatcher = f1_2.b(),
    private val offlineDataSource: TripsViewOfflineDataSource,
    private val okHttpCache: Cache
) : TripsCachePurgeHandler {

    companion object {
        /**
         * Matched as a substring against every cached request URL; any URL containing it is
         * evicted by purgeOfflineHttpCache.
         */
        const val TRIPS_TEMPLATE_CACHE_KEY_MATCHER = "template?templateId=trips-template-redirect"
    }

    override fun purgeDataAndApolloCache(cacheVersion: String) {
        // Users in the control arm of TRIPS_CACHE_PURGING skip both saving the version and
        // purging.
        if (!this.tnLEvaluator.isControl(TnLMVTValue.TRIPS_CACHE_PURGING)) {
            val currentVersion = this.sharedPreferences.getString("TRIPS_CACHE_VERSION", null)
            // A non-empty new version is stored before comparing, so each distinct version triggers at
            // most one purge.
            if (cacheVersion.isNotEmpty()) this.sharedPreferences.edit().putString("TRIPS_CACHE_VERSION", cacheVersion).apply()

            // Example: saved "3" and incoming "4" purges; saved null, as on a first run, only
            // records the version; an empty incoming version does neither.
            if (currentVersion != null && cacheVersion.isNotEmpty() && cacheVersion != currentVersion) {
                // Runs in a new scope on the given dispatcher, so this method returns before
                // clearing ends; the offline store is cleared before the Apollo cache.
                CoroutineScope(coroutineDispatcher).launch {
                    offlineDataSource.clear()
                    ApolloCacheCleaner.clear()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun purgeOfflineHttpCache() {
        // Removing through the URL iterator evicts the entry returned by the preceding next(), so
        // only matched entries are dropped.
        okHttpCache.urls().run {
            while (hasNext()) {
                if (next().contains(TRIPS_TEMPLATE_CACHE_KEY_MATCHER)) {
                    remove()
                }
            }
        }
    }
}
