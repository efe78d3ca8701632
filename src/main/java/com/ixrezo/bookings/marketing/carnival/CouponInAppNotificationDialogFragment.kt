/*
 * Shows a coupon notification as an AlertDialog whose content is a CouponInAppNotificationView.
 * The fragment's viewModel must be assigned before onCreateDialog runs, since the dialog reads its
 * inner view model to feed the view. Subscriptions to the fragment-level dismissSubject and to the
 * view's dismiss and click streams all go into one shared container, which onDestroy releases.
 */
package com.ixrezo.bookings.marketing.carnival

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrezo.bookings.R
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.notification.vm.CouponInAppNotificationDialogFragmentViewModel
import com.ixrezo.bookings.widget.UDSAlertDialogBuilder
import com.ixrezo.util.NotNullObservableProperty
import wx0.b_2

class CouponInAppNotificationDialogFragment : DialogFragment() {

    private val compositeDisposable = b_2()

    var viewModel: CouponInAppNotificationDialogFragmentViewModel by object :
        NotNullObservableProperty<CouponInAppNotificationDialogFragmentViewModel>() {
        // Runs when viewModel is assigned, so the dialog closes whenever that view model emits on
        // dismissSubject.
        override fun afterChange(newValue: CouponInAppNotificationDialogFragmentViewModel) {
            newValue.dismissSubject.subscribe {
                dismiss()
            }.addTo(compositeDisposable)
        }
    }

    private fun setWindowProperties(alertDialog: AlertDialog) {
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.in_app_coupon_background)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = UDSAlertDialogBuilder(requireContext())
        val inflater =
            LayoutInflater.from(context).inflate(R.layout.coupon_inapp_notification_container, null)
        val couponView = inflater.findViewById<CouponInAppNotificationView>(R.id.coupon_inapp_view)
        // Must be set before the subscriptions below, because they read couponView.viewViewModel
        // back.
        couponView.viewViewModel = viewModel.inAppCouponNotificationViewViewModel

        // Captured once here so the click handler forwards the message the dialog was built with.
        val inAppMessage = viewModel.inAppCouponNotificationViewViewModel.message

        couponView.viewViewModel.dismissSubject.subscribe {
            dismiss()
        }.addTo(compositeDisposable)

        // A shop-deal click opens the full-page activity with the message as an extra, then closes
        // this dialog.
        couponView.viewViewModel.onClickAction.subscribe {
            val intent = Intent(context, FullPageDealNotificationActivity::class.java)
            intent.putExtra("carnival_message", inAppMessage)
            startActivity(intent)
            dismiss()
        }.addTo(compositeDisposable)
        alertDialogBuilder.setView(inflater)
        val alertDialog = alertDialogBuilder.create()
        setWindowProperties(alertDialog)
        alertDialog.setCanceledOnTouchOutside(true)
        return alertDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.e()
    }
}
