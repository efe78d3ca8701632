/*
 * Contract for resolving a Gaia region request into an Observable.
 */
package com.ixrezo.bookings.services.gaiaGeo

import com.ixrezo.bookings.data.GaiaRegionRequest

import io.reactivex.rxjava3.core.Observable

interface GaiaGeoServices {
    fun resolveRegionGaia(request: GaiaRegionRequest): Observable<GaiaRegion>
}
