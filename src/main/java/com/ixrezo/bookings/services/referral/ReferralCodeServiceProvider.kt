/*
 * Wraps the ReferralApi calls in RxJava, with the Retrofit client built from the injected
 * endpoint, OkHttp client and interceptor. Each request is subscribed on the IO scheduler and
 * observed on the main scheduler, then handed to subscribeObserver with the caller's observer. The
 * returned Disposable is also stored per call kind. A repeat call of the same kind cancels the
 * earlier request first. dispose cancels both kinds and clears them.
 */
package com.ixrezo.bookings.services.referral

import com.ixrezo.bookings.data.referral.ReferralCodeParams
import com.ixrezo.bookings.data.referral.ReferralCodeResponse
import com.ixrezo.bookings.data.referral.ReferralConfigResponse
import com.ixrezo.bookings.extensions.subscribeObserver
import com.ixrezo.bookings.scheduler.RxScheduler
import com.ixrezo.bookings.scheduler.RxSchedulers
import com.ixrezo.bookings.server.BexUrl
import com.ixrezo.bookings.server.BexUrls
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ReferralCodeServiceProvider(
    @BexUrl(url = BexUrls.E3) endpoint: String,
    okHttpClient: OkHttpClient, interceptor: Interceptor,
    @RxScheduler(RxSchedulers.MAIN) val observeOn: Scheduler,
    @RxScheduler(RxSchedulers.IO) val subscribeOn: Scheduler
) : ReferralCodeServiceSource {
    
    /**
     * Created once on first access. The interceptor is added to a client derived through
     * newBuilder, so the injected OkHttpClient itself stays unchanged.
     */
    val referralApi : ReferralApi by lazy {
        val gson = GsonBuilder().create()
        Retrofit.Builder()
            .baseUrl(endpoint)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient.newBuilder().addInterceptor(interceptor).build())
            .build()
            .create(ReferralApi::class.java)
    }
    
    /**
     * Each holds the latest subscription of its kind. Both are null before the first call and
     * after dispose.
     */
    private var referralConfigSubscription: Disposable? = null
    private var referralCodeSubscription: Disposable? = null

    override fun dispose() {
        referralCodeSubscription?.dispose()
        referralCodeSubscription = null
        referralConfigSubscription?.dispose()
        referralConfigSubscription = null
    }

    override fun getReferralConfiguration(siteId: String, observer: Observer<ReferralConfigResponse>): Disposable {
        // Cancels a config request that may still be running, so only the newest observer gets a
        // result. A config request never cancels a code request, and a code request never cancels
        // a config request.
        referralConfigSubscription?.dispose()
        val observable = referralApi.getReferralConfigurationApi(siteId)
            .observeOn(observeOn).subscribeOn(subscribeOn)
        val result = subscribeObserver(observable, observer)
        referralConfigSubscription = result
        return result
    }
    
    override fun getReferralCode(referralCodeParams: ReferralCodeParams, observer: Observer<ReferralCodeResponse>): Disposable {
        // Same replace-the-previous rule as getReferralConfiguration, tracked in its own field.
        referralCodeSubscription?.dispose()
        val observable = referralApi.getReferralCode(referralCodeParams)
            .observeOn(observeOn).subscribeOn(subscribeOn)
        val result = subscribeObserver(observable, observer)
        referralCodeSubscription = result
        return result
    }
}
