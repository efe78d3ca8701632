/*
 * Callable contract that produces a stream of advertising statuses.
 */
package com.ixrezo.bookings.privacy.gdpr.settings

import io.reactivex.rxjava3.core.Observable

interface ObserveAdvertisingAllowed : () -> Observable<AdvertisingAllowedStatus>
