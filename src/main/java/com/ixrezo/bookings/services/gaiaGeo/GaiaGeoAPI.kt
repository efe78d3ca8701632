/*
 * Retrofit definition of the Gaia features endpoint, which returns the region as an Observable.
 */
package com.ixrezo.bookings.services.gaiaGeo

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GaiaGeoAPI {
    /**
     * The region id fills the path segment, and the other four parameters become query string
     * values.
     */
    @GET("features/{regionID}")
    fun gaiaRegion(@Path("regionID") regionId: Long?, @Query("lcid") langID: Int,
                   @Query("verbose") verbose: Int, @Query("apk") apk: String,
                   @Query("cid") clientId: String
    ): Observable<GaiaRegion>

}
