/*
 * Resolves regions by building a Retrofit client for the Gaia geo endpoint on first use and
 * calling it with fields from the request plus the client id from the context input. The shared
 * OkHttpClient is copied through newBuilder, so the Gaia interceptor applies only to this API and
 * the injected client is left as it was. The call is subscribed on the injected IO scheduler, and
 * results are delivered on the main one.
 */
package com.ixrezo.bookings.services.gaiaGeo

import com.ixrezo.bookings.data.GaiaRegionRequest
import com.ixrezo.bookings.scheduler.RxScheduler
import com.ixrezo.bookings.scheduler.RxSchedulers
import com.ixrezo.bookings.server.BexInterceptor
import com.ixrezo.bookings.server.BexInterceptors
import com.ixrezo.bookings.server.BexUrl
import com.ixrezo.bookings.server.BexUrls
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider

import com.google.gson.GsonBuilder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GaiaGeoServicesImpl(@BexUrl(url = BexUrls.GAIA_GEO) gaiaGeoEndPoint : String,
                          internal val okHttpClient: OkHttpClient,
                          @BexInterceptor(BexInterceptors.GAIA) gaiaInterceptor: Interceptor,
                          private val contextInputProvider: BexApiContextInputProvider,
                          @RxScheduler(RxSchedulers.MAIN) private val observeOn: Scheduler,
                          @RxScheduler(RxSchedulers.IO) private val subscribeOn: Scheduler) : GaiaGeoServices {

    /**
     * Created lazily on first access, so the Gson and Retrofit setup runs only when a region is
     * first resolved.
     */
    private val gaiaGeoApi: GaiaGeoAPI by lazy {
        val gson = GsonBuilder().create()
        Retrofit.Builder()
                .baseUrl(gaiaGeoEndPoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient.newBuilder().addInterceptor(gaiaInterceptor).build())
                .build().create(GaiaGeoAPI::class.java)
    }

    override fun resolveRegionGaia(request: GaiaRegionRequest): Observable<GaiaRegion> {
        // verbose is always sent as 1, and the client id is read again from the context input on
        // every call.
        return gaiaGeoApi.gaiaRegion(request.regionId,
                request.langID, 1, request.applicationKey, contextInputProvider.getContextInput().clientInfo().id().toString())
                .observeOn(observeOn)
                .subscribeOn(subscribeOn)
    }
}
