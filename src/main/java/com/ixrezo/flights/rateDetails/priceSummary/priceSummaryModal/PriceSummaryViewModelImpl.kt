/*
 * Builds a flight price-summary screen by reading the summary from the latest query data and
 * pushing each visual piece, in screen order, through a set of subjects the view listens to.
 * setPriceSummaryData must run first: it stores the summary in a lateinit field that
 * getPriceSummaryData and getToolbarTitle read, or it navigates up when there is no summary.
 * getPriceSummaryData then emits spacers, section titles, line items, dividers, the total, an
 * optional banner, an optional sign-in prompt and an optional OneKey Cash message. Two A/B test
 * checks decide whether line items carry a more-info dialog and whether the loyalty message is
 * shown.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource

import graphql.CashData
import graphql.FareChoice
import graphql.JourneyReview
import graphql.Message
import graphql.OneKeyCashAmount
import graphql.PriceValue

import queries.Query

import subjects.BehaviorSubject
import subjects.PublishSubject

class PriceSummaryViewModelImpl(private val dataObserver: BehaviorSubject<Query.Data>,
                                                    private val fareChoiceIdentifier: BehaviorSubject<Pair<Int, String>>,
                                                    private val navigationSource: FlightsNavigationSource,
                                                    private val abTestEvaluator: ABTestEvaluator,
                                                    private val userLoginStateChangeListener: UserLoginStateChangeListener): PriceSummaryViewModel() {

    /**
     * Set only by setPriceSummaryData; reading it before that call throws because the property is
     * lateinit.
     */
    private lateinit var priceSummaryData: PriceValue.Summary

    override val breakDownTitle = PublishSubject.create<Pair<String, String>>()
    override val breakDownItem = PublishSubject.create<BreakdownItem>()
    override val horizontalDividerView = PublishSubject.create<Unit>()
    override val totalPrice = PublishSubject.create<PriceValue.PriceTotal>()
    override val spaceView = PublishSubject.create<Unit>()
    override val oneKeyCashMessage = PublishSubject.create<Pair<String, OneKeyCashAmount?>>()
    override val bannerMessage = PublishSubject.create<SignInModBannerItem>()
    override val signInMessage = PublishSubject.create<SignInModBannerItem>()

    /**
     * Follows the banner's nested card graphic down to its mark description, returning "" when any
     * step of the chain is null.
     */
    private fun bannerIconDescriptionData(bannerInfo: PriceValue.BannerInfo): String {
        return bannerInfo.fragments()?.module()?.content()?.fragments()?.contentModule()?.element()?.fragments()?.elementModule()?.card()?.message()
            ?.graphic()?.fragments()?.uiGraphic()
            ?.asMark()?.fragments()?.mark()?.description() ?: ""
    }

    private fun bannerSubheading(bannerInfo: PriceValue.BannerInfo): String {
        return bannerInfo.fragments()?.module()?.content()?.fragments()?.contentModule()?.element()?.fragments()?.elementModule()?.card()?.message()?.text() ?: ""
    }

    private fun getFlightsFareChoiceInformation(): FareChoice? {
        return getSelectedJourneyReview().content()?.fareSummary()?.fareChoiceSection()?.fareChoiceInformation()?.fragments()?.fareChoice()
    }

    private fun getPriceSummary(): PriceValue? {
        // Reads the current value of the behavior subject, so it returns null when no data has
        // arrived yet or any level of the nesting is absent.
        return dataObserver.value?.detail()?.fragments()?.flightsDetail()?.priceSummary()?.fragments()?.priceValue()
    }

    private fun getSelectedFareIndex(): Int {
        val identifier = fareChoiceIdentifier.value
        var fareChoiceId : String? = null
        var fareChoice: FareChoice.Option? = null

        getFlightsFareChoiceInformation()?.options()?.apply {
            fareChoiceId = identifier?.second
            fareChoice = (if (fareChoiceId != null) first { it.identifier() == fareChoiceId } else first { it.isSelected() == true })

            return indexOf(fareChoice)
        }

        return 0
    }

    private fun getSelectedJourneyReview(): JourneyReview {
        dataObserver.value!!.detail()?.fragments()?.flightsDetail()?.journeys()?.firstOrNull()?.fragments()?.journeyReview()?.let {
            return it
        }?: throw IllegalStateException("LoadedFlightsSelectedJourneyReview not found")
    }

    /**
     * Flattens a more-info dialog into rows: the optional header comes first as a row with an
     * empty value, followed by one row per label/value line, so a dialog with a header and two
     * lines gives three rows.
     */
    private fun mapMoreInfoDialogDetailsToBreakdownItemMoreInfo(breakdown: PriceValue.MoreInfoDialog): BreakdownItemMoreInfo {
        val breakdownDetails = mutableListOf<BreakdownDialogItem>()

        breakdown.header()?.let {
            breakdownDetails.add(BreakdownDialogItem(it.text(), ""))
        }

        breakdown.lines().forEach {
            breakdownDetails.add(BreakdownDialogItem(it.label(),it.value()))
        }
        return BreakdownItemMoreInfo(breakdown.title(), breakdownDetails, breakdown.closeButton().text())
    }

    private fun signInIconDescriptionData(signInInfo: PriceValue.SignIn): String {
        // Returns "" when the sign-in banner's graphic is not a mark or any step of the chain is
        // null.
        return signInInfo.fragments()?.signInBanner()?.graphic()
            ?.fragments()?.uiGraphic()?.asMark()?.fragments()?.mark()?.description() ?: ""
    }

    /**
     * Emits every row of the summary; the order of emissions is the order of rows on screen, so
     * moving a call moves the row.
     */
    override fun getPriceSummaryData() {
        priceSummaryData.sections().forEach {
            spaceView.onNext(Unit)
            breakDownTitle.onNext(Pair(it.title()?.heading() ?: "", it.title()?.subheading() ?: ""))
            it.entries().forEach {
                // Entries with a more-info dialog only get the dialog under variant 1 of the
                // experiment; then the trigger text replaces the label. Otherwise the plain label
                // is used and any dialog is dropped.
                if (it.moreInfo() != null && abTestEvaluator.isVariant1(AbacusUtils.FlightsBexApiPosExpansion)) {
                    breakDownItem.onNext(BreakdownItem(it.moreInfo()!!.trigger().text() ?: "", it.value(), mapMoreInfoDialogDetailsToBreakdownItemMoreInfo(it.moreInfo()!!.dialog())))
                } else {
                    breakDownItem.onNext(BreakdownItem(it.label(), it.value()))
                }

            }
        }
        // Closes the main sections with a spacer and a divider, even when there are no sections.
        spaceView.onNext(Unit)
        horizontalDividerView.onNext(Unit)
        // Additional sections are listed without titles, as one run of items framed by spacers and
        // ending with a second divider.
        priceSummaryData.additionalSections()?.let {
            spaceView.onNext(Unit)
            it.forEach { it.items().forEach {
                breakDownItem.onNext(BreakdownItem(it.label(), it.value()))
            } }

            spaceView.onNext(Unit)
            horizontalDividerView.onNext(Unit)
        }
        spaceView.onNext(Unit)
        totalPrice.onNext(priceSummaryData.total())

        priceSummaryData.banner()?.let {
            // A banner has no button or analytics, so the last two fields are null.
            bannerMessage.onNext(SignInModBannerItem(bannerIconDescriptionData(it), bannerSubheading(it), null, null))
        }
        priceSummaryData.signIn()?.let {
            // The button text comes from the first action or is "" when there are none. The list
            // holds a pair of link name and referrer id for each action, and is null when actions
            // is null.
            signInMessage.onNext(
                SignInModBannerItem(
                    signInIconDescriptionData(it), it.fragments().signInBanner().heading(),
                    it.fragments().signInBanner().actions()?.getOrNull(0)?.fragments()?.button()?.text() ?: "",
                    it.fragments().signInBanner().actions()?.map {
                        Pair(it.fragments().button().action().fragments().uiAction().analytics().fragments().clientAnalytics().linkName(),
                            it.fragments().button().action().fragments().uiAction().analytics().fragments().clientAnalytics().referrerId())
                    }
                )
            )
        }
        spaceView.onNext(Unit)
        // The loyalty message is only looked up under variant 1 of this toggle, and nothing is
        // emitted, not even the trailing spacer, when no matching message is found.
        if (abTestEvaluator.isVariant1(AbacusUtils.TeldaLiaFeatureToggle)) {
            priceSummaryData.loyalty()?.fragments()?.cashData()?.let {
                getOneKeyCashMessage(it)?.let {
                    oneKeyCashMessage.onNext(Pair(it.text(), it.graphic()?.fragments()?.uiGraphic()?.asIcon()?.fragments()?.icon()))
                    spaceView.onNext(Unit)
                }
            }

        }
    }

    override fun getToolbarTitle(): String {
        return priceSummaryData.title()
    }

    override fun getUserLoginStateChangeModel(): UserLoginStateChangeListener {
        return userLoginStateChangeListener
    }

    /**
     * Leaves priceSummaryData unset when the summary is missing and calls navigateUp instead, so
     * callers must not go on to read the data in that case.
     */
    override fun setPriceSummaryData(selectedLegIdentifiers : HashMap<Int, String>){
        getPriceSummary()?.summary()?.let {
            priceSummaryData = it
        }?: navigationSource.navigateUp()
    }

    // Picks the first message whose text starts with "OneKeyCash" and which carries the OneKey Cash icon.
    private fun getOneKeyCashMessage(data: CashData): Message? {
        // Walks sections, then rows, then elements; mapNotNull skips elements whose card has no
        // message, and find returns null when no message matches both the text and the icon
        // checks.
        val moduleList = mutableListOf<Message>()
        data.sections().map { it.fragments().section().rows()}.flatten().map { it.fragments().row().elements() }.flatten()
            .mapNotNull { it.fragments().module().content().fragments().contentModule().element().fragments().elementModule().card().message() }.forEach { moduleList.add(it) }

        return moduleList.find { it.text().startsWith("OneKeyCash") && it.graphic()?.fragments()?.uiGraphic()?.asIcon()?.fragments()?.icon()?.token() == "onekeycash" &&
                it.graphic()?.fragments()?.uiGraphic()?.asIcon()?.fragments()?.icon()?.description() == "OneKey Cash Icon" }
    }
}
