/*
 * Pulls the recently viewed trips item out of a query result, returning null when the viewer or
 * its trips are missing.
 */
package com.ixrezo.bookings.services.recentlyViewed

import com.ixrezo.bookings.services.repo.GraphDataParser
import ek.RecentlyViewedQuery
import ic.RecentlyViewed

class RecentlyViewedDataParser : GraphDataParser<RecentlyViewedQuery.Data, RecentlyViewed?> {

    override fun parse(data: RecentlyViewedQuery.Data): RecentlyViewed? {
        return data.viewer()?.trips()?.item()
    }
}
