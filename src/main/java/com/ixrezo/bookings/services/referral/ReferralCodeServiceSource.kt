/*
 * Contract for the referral service. Each get method starts a request that delivers to the given
 * observer and returns its Disposable. dispose cancels the requests the implementation still
 * holds.
 */
package com.ixrezo.bookings.services.referral

import com.ixrezo.bookings.data.referral.ReferralCodeParams
import com.ixrezo.bookings.data.referral.ReferralCodeResponse
import com.ixrezo.bookings.data.referral.ReferralConfigResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

interface ReferralCodeServiceSource {

    fun dispose()
    fun getReferralConfiguration(siteId: String, observer: Observer<ReferralConfigResponse>): Disposable
    fun getReferralCode(referralCodeParams: ReferralCodeParams, observer: Observer<ReferralCodeResponse>): Disposable 
}
