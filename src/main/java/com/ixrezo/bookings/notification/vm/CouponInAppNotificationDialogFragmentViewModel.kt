/*
 * Contract for the coupon dialog: its coupon view model and dismiss signal.
 */
package com.ixrezo.bookings.notification.vm

import uy0.b_2

interface CouponInAppNotificationDialogFragmentViewModel: InAppNotificationViewModel {

    val inAppCouponNotificationViewViewModel: InAppCouponNotificationViewViewModel
    val dismissSubject: b_2<Unit>
}
