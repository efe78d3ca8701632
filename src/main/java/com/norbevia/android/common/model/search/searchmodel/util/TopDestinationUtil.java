/*
 * Maps a location to the id of the first top destination whose box, spanned by two corner points,
 * strictly contains it. It returns null when no box does.
 */
package com.norbevia.android.common.model.search.searchmodel.util;

import com.norbevia.android.data.topdestination.TopDestination;
import com.norbevia.android.data.topdestination.TopDestinations;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;

public final class TopDestinationUtil {
    private TopDestinationUtil() {
    }

    public static Long findTopDestinationId(Geolocation geoLocation) {
        for (TopDestination topDestination : TopDestinations.getAll()) {
            // min and max make the test work whichever corner is which. The strict comparisons
            // mean a point exactly on an edge does not match. Example: corners at lat 10 and 20
            // accept 15 but not 10.
            boolean latIsBetweenCorners = Math.min(topDestination.firstCorner.getLat(), topDestination.secondCorner.getLat()) < geoLocation.getLat()
                    && Math.max(topDestination.firstCorner.getLat(), topDestination.secondCorner.getLat()) > geoLocation.getLat();

            boolean lngIsBetweenCorners = Math.min(topDestination.firstCorner.getLng(), topDestination.secondCorner.getLng()) < geoLocation.getLng()
                    && Math.max(topDestination.firstCorner.getLng(), topDestination.secondCorner.getLng()) > geoLocation.getLng();

            if (latIsBetweenCorners && lngIsBetweenCorners) {
                return topDestination.id;
            }
        }

        return null;
    }
}
