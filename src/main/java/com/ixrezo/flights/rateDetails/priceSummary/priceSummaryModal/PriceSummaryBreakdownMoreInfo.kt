/*
 * Builds and shows a dialog listing the detail rows of one price breakdown item. Callers go
 * through setup, which injects the dialog helper and only then builds the dialog, since showDialog
 * reads that helper. Each BreakdownDialogItem becomes a label and price row in a vertical layout
 * that serves as the dialog body, while PriceSummaryBreakdownMoreInfoDialogManager supplies the
 * title and dismiss button.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ixrezo.android.design.component.dialog.UDSDialog
import com.ixrezo.android.design.component.dialog.helper.UDSDialogHelper
import com.ixrezo.android.design.extensions.setTextAndVisibility
import com.ixrezo.flights.R
import com.ixrezo.flights.rateDetails.dagger.FlightsRateDetailsCustomViewInjector
import javax.inject.Inject

class PriceSummaryBreakdownMoreInfo(context: Context) : LinearLayout(context) {
    /**
     * Set only by the injection in setup; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var udsDialogHelper: UDSDialogHelper

    @SuppressLint("InflateParams")
    private fun showDialog(breakdownItemMoreInfo: BreakdownItemMoreInfo) {
        val layoutInflater = LayoutInflater.from(context)
        val spacer = context.resources.getDimensionPixelSize(R.dimen.spacing__3x)
        val mainLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, spacer)
            }
            orientation = LinearLayout.VERTICAL
        }

        // Rows keep the order of items; an empty list still shows a dialog with only the title and
        // the button.
        for (breakdownDialogItem in breakdownItemMoreInfo.items) {
            // Inflating with a null parent drops the root's layout params, so each row gets
            // default params from addView; this is why the InflateParams lint warning is
            // suppressed.
            val itemLayout = layoutInflater.inflate(R.layout.price_summary_dialog_breakdown, null) as ConstraintLayout
            val itemName = itemLayout.findViewById<TextView>(R.id.price_summary_dialog_breakdown_item_label)
            itemName.setTextAndVisibility(breakdownDialogItem.label)
            val itemPrice = itemLayout.findViewById<TextView>(R.id.price_summary_dialog_breakdown_item_price)
            itemPrice.setTextAndVisibility(breakdownDialogItem.price)
            mainLayout.addView(itemLayout)
        }

        val dialog = UDSDialog(mainLayout).also {
            it.dialogHelper = udsDialogHelper
            it.viewModel = PriceSummaryBreakdownMoreInfoDialogManager(breakdownItemMoreInfo.title, breakdownItemMoreInfo.dialogButtonText)
        }
        // The context must be a FragmentActivity or this cast throws ClassCastException; the
        // dialog is shown under an empty fragment tag.
        dialog.show((context as FragmentActivity).supportFragmentManager, "")
    }

    fun setup(customViewInjector: FlightsRateDetailsCustomViewInjector, moreInfo: BreakdownItemMoreInfo) {
        customViewInjector.injectFlightsRateDetailsComponent(this)
        showDialog(moreInfo)
    }
}
