/*
 * Lays out a coupon notification: the constructor inflates its layout into this LinearLayout and
 * wires both buttons, and assigning viewViewModel fills the title, body, image and button labels.
 * The button handlers read viewViewModel only when clicked, so it must be assigned before a user
 * can tap them.
 */
package com.ixrezo.bookings.marketing.carnival

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrezo.android.design.component.UDSButton
import com.ixrezo.bookings.R
import com.ixrezo.bookings.notification.vm.InAppCouponNotificationViewViewModel
import com.ixrezo.bookings.utils.bindView
import com.ixrezo.util.NotNullObservableProperty

class CouponInAppNotificationView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    val callToActionCancelButton: UDSButton by bindView(R.id.in_app_cta_cancel_button)
    val imageView: ImageView by bindView(R.id.in_app_dialog_image)
    val body: TextView by bindView(R.id.in_app_main_text)
    val title: TextView by bindView(R.id.in_app_title)
    val callToActionShopDealButton: UDSButton by bindView(R.id.in_app_cta_shop_deal_button)

    var viewViewModel: InAppCouponNotificationViewViewModel by object :
        NotNullObservableProperty<InAppCouponNotificationViewViewModel>() {
        override fun afterChange(newValue: InAppCouponNotificationViewViewModel) {
            val couponViewModel = newValue
            title.text = couponViewModel.title
            body.text = couponViewModel.body
            couponViewModel.setImageFromUrlCenterInside(imageView, url = couponViewModel.imageUrl, null)
            callToActionShopDealButton.text = couponViewModel.shopDealsButtonLabel

            cancelButtonTextVisibility(couponViewModel.cancelButtonLabel)
        }
    }

    init {
        // Inflation has to come before the listeners below, since the bound button fields look up
        // children of this view.
        View.inflate(context, R.layout.fragment_dialog_in_app_notification, this)

        callToActionCancelButton.setOnClickListener {
            viewViewModel.dismissSubject.onNext(Unit)
        }

        callToActionShopDealButton.setOnClickListener {
            viewViewModel.couponClickAction()
        }
    }

    /**
     * Shows the cancel button only for a label with visible text; for null, empty or a label like
     * " " the button keeps the visibility set in the layout.
     */
    private fun cancelButtonTextVisibility(cancelButtonLabel: String?) {
        if (!cancelButtonLabel.isNullOrBlank()) {
            callToActionCancelButton.text = cancelButtonLabel
            callToActionCancelButton.visibility = View.VISIBLE
        }
    }
}
