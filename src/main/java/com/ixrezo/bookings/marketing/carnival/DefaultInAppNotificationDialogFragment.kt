/*
 * Shows a general notification as a non-modal AlertDialog pinned near the top of the window, built
 * around a BaseNotificationCenterView. The viewModel must be assigned before onCreateDialog, which
 * hands its inner view model to that view and to the touch handler. The dialog lives only while
 * the host is resumed: onResume passes the dialog to the view model for automatic dismissal, and
 * onPause closes it.
 */
package com.ixrezo.bookings.marketing.carnival

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrezo.bookings.R
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.notification.vm.DefaultInAppNotificationDialogFragmentViewModel
import com.ixrezo.bookings.notification.widget.BaseNotificationCenterView
import com.ixrezo.bookings.widget.UDSAlertDialogBuilder
import com.ixrezo.util.NotNullObservableProperty
import wx0.b_2

class DefaultInAppNotificationDialogFragment : DialogFragment() {

    private val compositeDisposable = b_2()

    var viewModel: DefaultInAppNotificationDialogFragmentViewModel by object :
        NotNullObservableProperty<DefaultInAppNotificationDialogFragmentViewModel>() {
        override fun afterChange(newValue: DefaultInAppNotificationDialogFragmentViewModel) {
            newValue.dismissDialogSubject.subscribe {
                // The state-loss variant avoids the exception a plain dismiss throws when the
                // emission arrives after the host saved its state.
                dismissAllowingStateLoss()
            }.addTo(compositeDisposable)
        }
    }

    private fun setWindowProperties(alertDialog: AlertDialog) {
        alertDialog.window?.setGravity(Gravity.TOP or Gravity.CENTER)
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.rounded_corner_default_notification)
        // Passing the same flag as value and mask sets only that bit, letting touches outside the
        // dialog reach the windows behind it.
        alertDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        alertDialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        alertDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Because gravity is TOP, y shifts the dialog down from the top edge.
        alertDialog.window?.attributes?.y = 13
        // Reassigning the attributes makes the window apply the animation and offset changed
        // above.
        alertDialog.window?.attributes = alertDialog.window?.attributes
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = UDSAlertDialogBuilder(requireContext())
        val inflater = LayoutInflater.from(context).inflate(R.layout.notification_center_base_state, null)
        val defaultView = BaseNotificationCenterView(inflater)
        defaultView.setViewModel(viewModel.defaultInAppDialogViewModel)
        defaultView.itemView.setOnTouchListener { v, event ->
            v.performClick()
            // The view model's result decides whether the touch is consumed; performClick keeps
            // click semantics for accessibility services.
            viewModel.defaultInAppDialogViewModel.performOnTouchEvent(event)
        }
        alertDialogBuilder.setView(defaultView.itemView)
        val alertDialog = alertDialogBuilder.create()
        setWindowProperties(alertDialog)
        return alertDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // The as? cast yields null when no dialog exists yet, and then no auto-dismiss is
        // scheduled.
        val dialog = dialog as? AlertDialog
        dialog?.let { viewModel.defaultInAppDialogViewModel.autoDismissAlertDialog(it) }
    }
}
