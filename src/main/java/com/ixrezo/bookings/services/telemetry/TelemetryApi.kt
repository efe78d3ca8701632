package com.ixrezo.bookings.services.telemetry

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The telemetry server's system event log.
 */
interface TelemetryApi {
    @POST("api/telemetry/v1/logs")
    fun log(@Body event: DeprecatedTelemetrySystemEvent): Call<Void>
}
