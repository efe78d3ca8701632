/*
 * Builds the coupon dialog's view model. It creates one dismiss subject and hands that same
 * instance to the inner coupon view model, so the fragment and the content share it.
 */
package com.ixrezo.bookings.notification.vm

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.bookings.androidcommon.utils.imageloader.ImageLoader
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.notification.NotificationSettingsAndTrackingUtils
import uy0.b_2

class CouponInAppNotificationDialogFragmentViewModelImpl(stringSource: StringSource,
                                                         notificationSettingsAndTrackingUtils: NotificationSettingsAndTrackingUtils,
                                                         message: InAppMessage?,
                                                         imageLoader: ImageLoader): CouponInAppNotificationDialogFragmentViewModel {

    override val dismissSubject: b_2<Unit> = b_2.c()

    /**
     * dismissSubject is declared above so that it is initialised before this line; swapping the
     * two declarations would pass null.
     */
    override val inAppCouponNotificationViewViewModel = InAppCouponNotificationViewViewModel(stringSource, notificationSettingsAndTrackingUtils, message, dismissSubject, imageLoader)

}
