/*
 * Fills the presenter's search results map compose view the first time the given view is attached
 * to a window. The map content gets its search criteria from the cached search params and session
 * on the presenter's view model. It sends the map's callbacks back to the presenter: a card click
 * opens the property, search-this-area reruns the search, a marker click records the card height
 * used by later pill moves, and other map interactions go to the presenter's handler. Detach does
 * nothing.
 */
package com.ixrezo.hotels.searchresults.old

import a30.PropertyCardHelper
import a30.PropertyListInteraction
import android.view.View
import com.ixrezo.bookings.extensions.toMarketing
import com.ixrezo.bookings.extensions.toPrimaryCriteria
import com.ixrezo.bookings.extensions.toSecondaryCriteria
import da.Optional
import fk.PointsCriteriaInput
import fk.PointsShoppingOption
import gh0.ThemeWrapper
import n30.MapSettings
import n30.SearchResultsMap
import sc0.LocalSignalProvider

/**
 * Keeps the view it is registered on, so it can unregister itself, and the presenter whose state
 * and callbacks the map uses.
 */
class MapComposeViewAttachListener(
    private val doOnAttachView: View,
    private val presenter: HotelResultsPresenter
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering before setting content makes this run only once; without it every later
        // attach of the same view would call setContent again and rebuild the map.
        doOnAttachView.removeOnAttachStateChangeListener(this)
        presenter.srpMapComposeView.apply {
            setContent {
                ThemeWrapper.Content {
                    val signalProvider = LocalSignalProvider.current
                    // Can be null; the criteria below then fall back to null, absent, or the
                    // without-points choice.
                    val cachedParams = presenter.viewModel.cachedParams
                    val egMapConfiguration = presenter.createEGMapConfiguration(MapSettings.current())
                    // Only cached params with shopWithPoints true give SHOP_WITH_POINTS; false or
                    // null params give SHOP_WITHOUT_POINTS. Secondary criteria are built with
                    // argument 0. After search-this-area, the pill moves to the bottom only if a
                    // marker click has already recorded a card height.
                    SearchResultsMap.Content(
                        primaryCriteria = if (cachedParams != null) cachedParams.toPrimaryCriteria() else null,
                        secondaryCriteria = (cachedParams?.toSecondaryCriteria(0) ?: Optional.absent()).a(),
                        destinationCriteria = if (cachedParams != null && cachedParams.shopWithPoints) Optional.c(
                            PointsCriteriaInput(
                                loyaltyCriteria = Optional.c(PointsShoppingOption.SHOP_WITH_POINTS)
                            )) else Optional.c(
                                PointsCriteriaInput(
                                    loyaltyCriteria = Optional.c(PointsShoppingOption.SHOP_WITHOUT_POINTS)
                                )
                            ),
                        marketingCriteria = cachedParams?.toMarketing() ?: Optional.absent(),
                        shoppingContextCriteria = Optional.c(presenter.viewModel.convertToShoppingContextInput(presenter.viewModel.session)),
                        batchingInputCriteria = presenter.searchBatching,
                        onSearchResultClick = { propertyListInteraction ->
                            when (propertyListInteraction) {
                                is PropertyListInteraction.PropertyCardClick -> {
                                    // Only property card clicks are handled and other list
                                    // interactions are ignored; impression headers are null when
                                    // tracking or its headers are missing.
                                    presenter.routeToSelectedProperty(
                                        propertyId = propertyListInteraction.property().propertyId(),
                                        name = propertyListInteraction.property().name(),
                                        advertisementData = propertyListInteraction.property().advertisementData(),
                                        clickId = propertyListInteraction.property().clickId(),
                                        mapMetaData = propertyListInteraction.property().mapMetaData(),
                                        proximityDistanceInfo = PropertyCardHelper.hasProximityDistance(propertyListInteraction.property()),
                                        impressionTrackingHeaders = propertyListInteraction.property().impressionTracking()?.headers()?.value()
                                    )
                                    presenter.logger.logMessage("Property Card Clicked From Hotel Result")
                                    presenter.viewModel.logSrpToPdpExperience()
                                }
                            }
                        },
                        onSearchThisArea = { filterContentPair ->
                            presenter.searchThisArea(filterContentPair.first, filterContentPair.second)
                            presenter.logger.logMessage("Search This Area Clicked")
                            presenter.viewModel.mapTrackingHelper.trackHotelSearchAreaClick()
                            presenter.lastVisibleMapCardHeight?.let { presenter.translatePillViewToBottom() }
                        },
                        mapConfiguration = egMapConfiguration,
                        onMarkerClick = { height ->
                            presenter.lastVisibleMapCardHeight = height
                            if (!presenter.isDetailToResultTransition && !presenter.floatingPill.showMap) {
                                // The height is stored even when the pill stays put, during a
                                // detail-to-result transition or while the pill shows the map, so
                                // a later search-this-area can still use it.
                                presenter.translatePillViewToMapCardTop()
                            }
                            presenter.logger.logMessage("Hotel Result Marker Clicked Callback")
                        },
                        useExpandedMapCard = presenter.shouldShowCompactCardOnMap(),
                        onSRPMapInteraction = { interaction ->
                            presenter.handleMapInteraction(
                                interaction,
                                signalProvider
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * Left empty because the listener is already removed after the first attach, and the content
     * set there stays on the compose view.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
