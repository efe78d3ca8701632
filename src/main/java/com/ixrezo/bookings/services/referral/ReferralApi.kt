/*
 * Declares the Retrofit endpoints for referral data: a GET that reads configuration for a site id
 * and a POST that requests a code, each emitting the parsed body.
 */
package com.ixrezo.bookings.services.referral

import com.ixrezo.bookings.data.referral.ReferralCodeParams
import com.ixrezo.bookings.data.referral.ReferralCodeResponse
import com.ixrezo.bookings.data.referral.ReferralConfigResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReferralApi {

    @GET("/api/referral/v1/configuration/{siteId}")
    fun getReferralConfigurationApi(@Path("siteId") siteId: String): Observable<ReferralConfigResponse>
   
    /**
     * The parameters travel as the request body, serialized by the converter the Retrofit instance
     * is built with.
     */
    @POST("/api/referral/v1/referralCode")
    fun getReferralCode(@Body referralCodeParams: ReferralCodeParams) : Observable<ReferralCodeResponse>
}
