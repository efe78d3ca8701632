/*
 * Wires the constructor dependencies into a single DefaultInAppNotificationDialogViewModel. The
 * dismissDialogSubject created here is exposed to the fragment and also passed into that inner
 * model, so both refer to the same instance.
 */
package com.ixrezo.bookings.notification.vm

import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.marketing.carnival.AutoDismissAlertDialog
import com.ixrezo.bookings.notification.NotificationCenterRepo
import com.ixrezo.bookings.notification.NotificationSettingsAndTrackingUtils
import com.ixrezo.bookings.notification.util.DownUpFlingListener
import com.ixrezo.bookings.notification.util.GestureDetectorProvider
import uy0.b_2

class DefaultInAppNotificationDialogFragmentViewModelImpl(message: InAppMessage?,
                                                          stringSource: StringSource,
                                                          downUpFlingListener: DownUpFlingListener,
                                                          gestureDetector: GestureDetectorProvider,
                                                          autoDismissAlertDialog: AutoDismissAlertDialog,
                                                          notificationCellStyleProvider: NotificationCellStyleProvider,
                                                          notificationClickActionProvider: DefaultNotificationClickActionProvider,
                                                          notificationSettingsAndTrackingUtils: NotificationSettingsAndTrackingUtils,
                                                          notificationCenterRepo: NotificationCenterRepo): DefaultInAppNotificationDialogFragmentViewModel {

    override val dismissDialogSubject: b_2<Unit> = b_2.c()

    /**
     * This relies on dismissDialogSubject being initialised first, because property initialisers
     * run in declaration order. The inner model calls onNext on this shared instance after a fling
     * and after a click that has a deeplink, so an observer of the outer property sees those
     * calls.
     */
    override val defaultInAppDialogViewModel: DefaultInAppNotificationDialogViewModel =
        DefaultInAppNotificationDialogViewModel(message, stringSource, downUpFlingListener, gestureDetector, autoDismissAlertDialog, notificationCellStyleProvider, notificationClickActionProvider, notificationSettingsAndTrackingUtils, dismissDialogSubject, notificationCenterRepo)
}
