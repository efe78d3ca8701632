/*
 * Wires the CalvaZa section of one fare card in a carousel. setupCalvaZa maps the fare to a
 * loyalty model and shows the loyalty view when that model has a badge; otherwise it sets up the
 * toggle view. Flipping the toggle updates the shared calvaZaSelectedSubject, reprices the card's
 * main and total price from it, refreshes the select button's accessibility text and records the
 * checked card in checkedPdrpFarePosition. Subclasses supply toPdrpDialog, which both the
 * learn-more link and the toggle text invoke, and they also own the storage for the checked
 * position.
 */
package com.ixrezo.flights.details.fareChoiceDetails

import android.content.Context
import android.view.View
import android.widget.TextView
import cl2.a_2
import com.ixrezo.android.design.component.UDSButton
import com.ixrezo.android.design.component.UDSPriceLockup
import com.ixrezo.android.design.component.carousel.ViewBuilder
import com.ixrezo.android.design.extensions.setTextAndVisibility
import com.ixrezo.bookings.androidcommon.utils.NamedDrawableFinder
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.flights.R
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselViewHolderViewModelImpl
import com.ixrezo.flights.details.tracking.FlightsFareChoiceTracking
import com.ixrezo.flights.pricedrop.data.PdrpSelectedState
import com.ixrezo.flights.pricedrop.data.CalvaZaCardMapper
import com.ixrezo.flights.pricedrop.data.CalvaZaLoyaltyMapper
import com.ixrezo.flights.pricedrop.data.CalvaZaLoyaltyModel
import com.ixrezo.flights.pricedrop.utils.setCalvaZaViewPosition
import com.ixrezo.flights.pricedrop.utils.update
import com.ixrezo.flights.pricedrop.view.CalvaZaLoyaltyView
import com.ixrezo.flights.pricedrop.view.CalvaZaToggleView

abstract class FlightsFareChoiceCarouselViewBuilder(private val abTestEvaluator: ABTestEvaluator,
                                                    private val namedDrawableFinder: NamedDrawableFinder,
                                                    private val calvaZaSelectedSubject: a_2<PdrpSelectedState>,
                                                    private val fareChoiceTracking: FlightsFareChoiceTracking,
                                                    private val stringSource: StringSource,
                                                    private val context: Context) : ViewBuilder {

    /**
     * Called first on a learn-more or toggle-text click, before any click tracking, so the
     * subclass must assign it before the card can be clicked.
     */
    abstract var toPdrpDialog: wl2.a_2<Unit>

    /**
     * Position of the card whose toggle was last switched on, or null. Each bind compares the
     * card's own position against it to decide whether the toggle shows as checked.
     */
    abstract var checkedPdrpFarePosition: Int?

    private fun setCheckedPdrpFarePosition(isChecked: Boolean, position: Int) {
        // Switching off always clears the value, whatever position was stored. For example,
        // checking card 2 stores 2, and unchecking card 2 stores null.
        checkedPdrpFarePosition = if (isChecked) position else null
    }

    private fun setupCalvaZaLoyaltyView(view: View, card: CalvaZaLoyaltyModel?) {
        // The learn-more click opens the dialog even when the card is null or has no click
        // analytics; only the tracking is skipped.
        view.findViewById<CalvaZaLoyaltyView>(R.id.calvaZaLoyaltyView).setContent(card, onClickedLearnMore = {
            toPdrpDialog.invoke()
            val learnMoreAnalytics = card?.learnMoreClickAnalytics
            if (learnMoreAnalytics != null) {
                fareChoiceTracking.trackCalvaZaLearnMoreClick(learnMoreAnalytics)
            }
        })
        val displayAnalytics = card?.displayAnalytics
        // Runs on every call, so each bind of a card with display analytics records one more
        // impression.
        if (card != null && displayAnalytics != null) {
            fareChoiceTracking.trackCalvaZaImpression(displayAnalytics)
        }
    }

    private fun setupCalvaZaView(view: View, viewModel: FlightsFareChoiceCarouselViewHolderViewModelImpl, parentId: Int) {
        // Places the toggle in the layout according to abTestEvaluator and parentId before the
        // views inside it are looked up.
        setCalvaZaViewPosition(view, abTestEvaluator, parentId)
        val calvaZaView = view.findViewById<CalvaZaToggleView>(R.id.calvaZaView)
        // The price label is found inside the price_cabin_class container, not directly in the
        // card's root view.
        val fareUpgradeMoneyView = view.findViewById<View>(R.id.price_cabin_class).findViewById<UDSPriceLockup>(R.id.price_label)
        val fareTotalPriceTextView = view.findViewById<TextView>(R.id.total_price)
        val fare = viewModel.fareType.m()
        // A null card still gets a toggle set up, but switch tracking and the impression call
        // below are skipped for it.
        val pdrpToggleCard = CalvaZaCardMapper.toCalvaZaCard(fare?.b())
        // In the callback the subject is updated first, so the prices and the button description
        // all read the new selection. The checked position is recorded last.
        calvaZaView.setup(namedDrawableFinder, pdrpToggleCard, onSelectionChanged = {
            calvaZaSelectedSubject.update(it)
            fareUpgradeMoneyView.setPrice(viewModel.getFareMainPrice(calvaZaSelectedSubject.f()))
            fareTotalPriceTextView.setTextAndVisibility(viewModel.getFareTotalPrice(calvaZaSelectedSubject.f()))
            if (pdrpToggleCard != null) {
                fareChoiceTracking.trackCalvaZaSwitch(it, pdrpToggleCard)
            }
            setSelectButtonDescription(view, viewModel)
            setCheckedPdrpFarePosition(it, viewModel.position)
        }, onTextClicked = {
            toPdrpDialog.invoke()
            val learnMoreAnalytics = pdrpToggleCard?.learnMoreClickAnalytics
            if (learnMoreAnalytics != null) {
                fareChoiceTracking.trackCalvaZaLearnMoreClick(learnMoreAnalytics)
            }
        })
        // Restores the toggle on rebind from the shared subject and from whether this card's
        // position is the stored checked one.
        calvaZaView.setPdrpSelected(calvaZaSelectedSubject.f(), viewModel.position == checkedPdrpFarePosition)
        val displayAnalytics = pdrpToggleCard?.displayAnalytics
        if (pdrpToggleCard != null && displayAnalytics != null) {
            fareChoiceTracking.trackCalvaZaImpression(displayAnalytics)
        }
    }

    fun setPriceDropLoyaltyViewPadding(view: View) {
        val density = context.resources.displayMetrics.density
        // Two density-independent pixels, truncated to whole pixels. At density 2.75 this gives
        // 5.5, which becomes 5 px; at density 3.0 it gives 6 px.
        val padding = (2 * density).toInt()
        val loyaltyView = view.findViewById<View>(R.id.calvaZaLoyaltyView)
        // The top padding is zero, so only the sides and the bottom are inset.
        loyaltyView.setPadding(padding, 0, padding, padding)
    }

    fun setSelectButtonDescription(view: View, viewModel: FlightsFareChoiceCarouselViewHolderViewModelImpl) {
        val selectButton: UDSButton = view.findViewById(R.id.select_btn)
        // The price in the description depends on the current toggle selection, so the toggle
        // callback calls this again to keep the spoken price in line with the shown price.
        selectButton.setContentDescription(stringSource.fetchWithPhrase(com.ixrezo.bookings.androidcommon.R.string.accessibility_select_fare_button_TEMPLATE,
                mapOf("price" to viewModel.getFareMainPrice(calvaZaSelectedSubject.f()),
                        "name" to viewModel.fareType.r())))
    }

    fun setupCalvaZa(view: View, viewModel: FlightsFareChoiceCarouselViewHolderViewModelImpl, parentId: Int) {
        val fare = viewModel.fareType.m()
        val calvaZaLoyaltyModel = CalvaZaLoyaltyMapper.toCalvaZaLoyaltyView(fare?.b())
        // A loyalty model without a badge counts as absent here, and the toggle path is used
        // instead.
        if (calvaZaLoyaltyModel?.badge != null) {
            setupCalvaZaLoyaltyView(view, calvaZaLoyaltyModel)
        } else {
            setupCalvaZaView(view, viewModel, parentId)
        }
    }

    fun updateCalvaZaSelection(view: View) {
        val calvaZaView = view.findViewById<CalvaZaToggleView>(R.id.calvaZaView)
        // Pushes the toggle view's own selected flag into the shared subject. The view must
        // contain calvaZaView, and only the loyalty path lacks one.
        calvaZaSelectedSubject.update(calvaZaView.pdrpSelected)
    }
}
