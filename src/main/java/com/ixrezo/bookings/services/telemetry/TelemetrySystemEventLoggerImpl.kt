/*
 * Sends system events to a telemetry endpoint over Retrofit. Each log call copies the caller's
 * data, adds device, user and site fields plus any error message, turns the pairs into event info
 * entries and queues the request without acting on its result.
 */
package com.ixrezo.bookings.services.telemetry

import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.platformfeatures.pos.IPOSInfoProvider
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.platformfeatures.user.UserState
import com.ixrezo.bookings.services.noOpCallback

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TelemetrySystemEventLoggerImpl(
    endpoint: String,
    okHttpClient: OkHttpClient,
    interceptor: Interceptor,
    cacheHeaderInterceptor: Interceptor,
    private val userState: UserState,
    private val deviceUserAgentIdProvider: DeviceUserAgentIdProvider,
    private val posInfoProvider: IPOSInfoProvider,
) : SystemEventLogger {

    /**
     * Built on first use, from a new builder derived from the given client, so the two
     * interceptors are added only to this client; interceptor is added before
     * cacheHeaderInterceptor.
     */
    private val telemetryApi: TelemetryApi by lazy {
        Retrofit.Builder()
            .baseUrl(endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(interceptor)
                    .addInterceptor(cacheHeaderInterceptor)
                    .build()
            )
            .build()
            .create(TelemetryApi::class.java)
    }

    /**
     * These fields are written after the caller's data is copied, so they replace any caller
     * entries with the same keys.
     */
    private fun addStandardDataFields(mergedKeyValuePairs: MutableMap<String, String>) {
        mergedKeyValuePairs["guid"] = deviceUserAgentIdProvider.getGuid()
        mergedKeyValuePairs["isUserAuthenticated"] = userState.isUserAuthenticated().toString()
        mergedKeyValuePairs["userSignInType"] = safeGetSignInType()
        mergedKeyValuePairs["siteId"] = posInfoProvider.getSiteId().toString()
    }

    // Looking up the sign-in type can throw; the error message is reported in its place so logging goes on.
    private fun safeGetSignInType(): String {
        try{
            return userState.getSignInType().name
        } catch (e: Exception){
            return "ERROR:" + e.message
        }
    }

    override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
        // Copying keeps the caller's map unchanged while standard fields and the error message are
        // added.
        val eventContext = data.toMutableMap()

        addStandardDataFields(eventContext)
        
        // Set last, so it replaces a caller-supplied errorMessage; with no localized message, an
        // IllegalStateException is reported as java.lang.IllegalStateException.
        error?.let { 
            eventContext["errorMessage"] = it.localizedMessage ?: it::class.java.name
        }

        val telemetryEventInfo = eventContext.map { TelemetryEventInfo(it.key, it.value) }

        val telemetrySystemEvent = DeprecatedTelemetrySystemEvent(event.name, event.level.name, telemetryEventInfo)

        // The call is queued asynchronously and its response or failure is ignored, so logging
        // never blocks or throws on network errors.
        telemetryApi.log(telemetrySystemEvent).enqueue(noOpCallback)
    }
}
