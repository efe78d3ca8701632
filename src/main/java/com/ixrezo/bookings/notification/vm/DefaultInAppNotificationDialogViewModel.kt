/*
 * Presents a single, possibly null, in-app message as a notification-center cell inside a dialog.
 * Title, body, image and deeplink are read from the message once, at construction. The deeplink
 * decides both clickability and the accessibility text. A click marks an unread message read,
 * saves it through the repo and tracks the click. With a deeplink, it also runs the click action
 * and calls onNext on dismissDialogSubject, as a fling does. Touch events are routed through a
 * detector built from the same fling listener.
 */
package com.ixrezo.bookings.notification.vm

import android.content.Context
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import com.ixrezo.analytics.legacy.carnival.model.InAppMessage
import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.marketing.carnival.AutoDismissAlertDialog
import com.ixrezo.bookings.notification.NotificationCenterRepo
import com.ixrezo.bookings.notification.NotificationSettingsAndTrackingUtils
import com.ixrezo.bookings.notification.util.DownUpFlingListener
import com.ixrezo.bookings.notification.util.GestureDetectorProvider
import com.ixrezo.bookings.notification.widget.NotificationCenterCellType
import p3.o_2
import uy0.a_2
import uy0.b_2
import yx0.f_2

class DefaultInAppNotificationDialogViewModel(private val message: InAppMessage?,
                                              private val stringSource: StringSource,
                                              downUpFlingListener: DownUpFlingListener,
                                              gestureDetector: GestureDetectorProvider,
                                              private val autoDismissAlertDialog: AutoDismissAlertDialog,
                                              notificationCellStyleProvider: NotificationCellStyleProvider,
                                              private val notificationClickActionProvider: DefaultNotificationClickActionProvider,
                                              private val notificationSettingsAndTrackingUtils: NotificationSettingsAndTrackingUtils,
                                              val dismissDialogSubject: b_2<Unit>,
                                              private val notificationCenterRepo: NotificationCenterRepo): BaseNotificationCellViewModel {

    override val styleProvider: NotificationCellStyle = notificationCellStyleProvider.getStyleProvider()
    override val timeVisibilitySubject: a_2<Boolean> = a_2.c()

    override val alreadySeenImageVisibilitySubject: a_2<Boolean> = a_2.c()

    init {
        // Both visibility subjects start at false.
        alreadySeenImageVisibilitySubject.onNext(false)
        timeVisibilitySubject.onNext(false)

        // A fling on the dialog dismisses it
        downUpFlingListener.downUpFlingSubject.subscribe(object : f_2<Unit> {
            override fun accept(t: Unit) {
                dismissDialogSubject.onNext(Unit)
            }
        })
    }

    private val gestureDetectorCompat: o_2 = gestureDetector.getDownUpGestureDetector(downUpFlingListener)

    /**
     * This is null when the message is null or has no deeplink attribute.
     */
    private val deeplink = message?.attributes?.get("deeplink")

    override val notificationType = NotificationCenterCellType.DEFAULT_TYPE

    /**
     * A null message gives an empty title, so the content description below still has a value to
     * fill in.
     */
    override val title = message?.title ?: ""

    override val body = message?.text

    override val imageURL = message?.imageURL

    override val iconToken: Int? = null

    override val date: String = getDateToDisplay()

    /**
     * An empty deeplink counts as not clickable: "" gives false, and so does null.
     */
    override val isClickable = !(deeplink == null || deeplink.isEmpty())

    private fun getDateToDisplay(): String {
        return ""
    }

    /**
     * This must stay below title and isClickable, because initialisers run in declaration order
     * and this one reads both.
     */
    override val contentDescription = getContentDescriptionBasedOnMessageReadType()

    private fun getContentDescriptionBasedOnMessageReadType() : String {
        val titleDescription = stringSource.fetchWithPhrase(R.string.notification_center_cell_unread_cont_desc_TEMPLATE, mapOf("title" to title))
        // When the cell is clickable, the unread description is wrapped in the button template;
        // otherwise the unread description is returned alone.
        return if (isClickable) stringSource.fetchWithPhrase(R.string.a11y_button_TEMPLATE, mapOf("description" to titleDescription)) else titleDescription
    }

    override fun handleClickOnCell(context: Context) {
        // The message is saved only on the first click that turns it read, so repeated clicks do
        // not save it again.
        if (message != null && !message.isRead) {
            message.isRead = true
            notificationCenterRepo.saveMessage(message)
        }
        // Tracking runs on every click, including when the message is null or has no deeplink.
        notificationSettingsAndTrackingUtils.trackDialogNotificationClick(message)
        // Without a deeplink, the dialog stays open after the click.
        if (deeplink != null) {
            notificationClickActionProvider.performClickAction(context, deeplink)
            dismissDialogSubject.onNext(Unit)
        }
    }

    override fun trackImpression() {
        //Impressions are already tracked in InAppNotificationScheduler
    }

    fun autoDismissAlertDialog(alertDialog: AlertDialog) {
        // Passes the shared dismiss subject so that the auto-dismiss helper works with the same
        // instance the fragment observes.
        autoDismissAlertDialog.autoDismissAlertDialog(alertDialog, dismissDialogSubject)
    }

    fun performOnTouchEvent(event: MotionEvent): Boolean {
        // Returns whatever the detector built from downUpFlingListener reports for this event.
        return gestureDetectorCompat.a(event)
    }
}
