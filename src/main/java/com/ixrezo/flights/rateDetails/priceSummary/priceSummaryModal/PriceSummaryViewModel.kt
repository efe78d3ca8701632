/*
 * Declares the contract for the price summary screen: a caller passes price data keyed by integer
 * to setPriceSummaryData and triggers getPriceSummaryData, and implementations expose the total,
 * breakdown titles and items, spacers, dividers, one-key cash, sign-in and banner messages through
 * b_2 properties, plus a toolbar title and a login-state listener.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener
import models.OneKeyCashAmount
import models.PriceValue
import java.util.HashMap
import uy0.b_2

abstract class PriceSummaryViewModel : ViewModel() {
    abstract fun setPriceSummaryData(priceSummaryData: HashMap<Int, String>)
    abstract fun getPriceSummaryData()
    abstract val totalPrice: b_2<PriceValue.PriceTotal>
    abstract val breakDownTitle: b_2<Pair<String, String>>
    abstract val breakDownItem: b_2<BreakdownItem>
    abstract val spaceView: b_2<Unit>
    abstract val horizontalDividerView: b_2<Unit>
    abstract val oneKeyCashMessage: b_2<Pair<String, OneKeyCashAmount>>
    abstract val signInMessage: b_2<SignInModBannerItem>
    abstract val bannerMessage: b_2<SignInModBannerItem>
    abstract val toolbarTitle: String
    abstract val userLoginStateChangeModel: UserLoginStateChangeListener
}
