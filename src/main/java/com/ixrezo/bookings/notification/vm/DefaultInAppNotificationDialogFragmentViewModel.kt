/*
 * Contract for the default dialog: its cell view model and dismiss signal.
 */
package com.ixrezo.bookings.notification.vm

import uy0.b_2

interface DefaultInAppNotificationDialogFragmentViewModel: InAppNotificationViewModel {

    val defaultInAppDialogViewModel: DefaultInAppNotificationDialogViewModel
    val dismissDialogSubject: b_2<Unit>
}
