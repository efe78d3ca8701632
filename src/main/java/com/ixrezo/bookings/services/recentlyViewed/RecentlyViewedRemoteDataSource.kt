/*
 * A graph data source that fetches the recently viewed query without parameters.
 */
package com.ixrezo.bookings.services.recentlyViewed

import com.ixrezo.bookings.services.repo.GraphDataSource
import ek.RecentlyViewedQuery

interface RecentlyViewedRemoteDataSource : GraphDataSource<Unit, RecentlyViewedQuery.Data>
