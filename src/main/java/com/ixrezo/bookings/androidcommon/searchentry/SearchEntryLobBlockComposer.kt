/*
 * Renders a search-entry block whose layout comes from a network-fetched trip-type result: one of
 * four product-selector variants, where the tabbed variant also embeds a search form for the
 * selected product. When the result carries no data, fallback items built locally from the lob
 * provider are shown; a Loading result gives the selectors empty content instead. Every form
 * callback is routed through a handler that forwards a navigation, prefetch or deep-link action
 * via onAction. When a product's container flag is on, the handler also writes the submitted
 * criteria to SearchFormParamsStore, and the next form read of that store uses them as prefill.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import activityform.ActivityFormDefaults
import activityform.ActivitySearchFormAction
import activityform.ActivitySearchParams
import activity.searchform.query.ActivitySearchForm
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.content.FilterOption
import apitypes.PackageType
import apitypes.ProductId
import app.content.TripType
import carsform.CarSearchForm
import carsform.CarSearchFormAction
import searchform.cars.CarSearchParams2
import searchform.cars.CarsSearchFormPaddings
import carslayout.CarFormStyle
import com.eg.zenlatro.searchtools.forms.flights.model.FullScreenMode
import com.eg.zenlatro.searchtools.forms.internal.typeaheadservice.LodgingSRPParams
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.action.DeepLinkAction
import com.ixrezo.bookings.androidcommon.action.NavigateToActivitiesSRPAction
import com.ixrezo.bookings.androidcommon.action.NavigateToCarsSRPAction
import com.ixrezo.bookings.androidcommon.action.NavigateToCruiseSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToFlightsSRPAction
import com.ixrezo.bookings.androidcommon.action.NavigateToLodgingSRPAction
import com.ixrezo.bookings.androidcommon.action.NavigateToPackagesSRPAction
import com.ixrezo.bookings.androidcommon.action.PrefetchFlightSearchResultsAction
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.SearchEntryLobItem
import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.utils.SearchFormParamsStore
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.tokens.DesignTokens
import searchtools.lob.condensedproductselector.CondensedProductSelector
import condensedselector.CondensedProductSelectorTabs
import events.ObserveEvents
import flightsearch.DefaultFlightFormParams
import flightsearch.FlightSearchParams
import flightsform.FlightSearchForm
import flightsform.FlightSearchFormAction
import formcontainer.SearchFormContainer
import globalnav.GlobalNavResult
import globalnav.TripTypeContent
import gridlayout.LocalGridSpec
import gridspec.GridSpec
import lobtabs.LobTabSelectedEvent
import lodgingentry.LodgingEntryPoint
import lodgingform.LodgingPublicEvent
import lodgingform.LodgingPublicEventParams
import lodgingsearch.LodgingSearchForm
import packagesform.PackagesFormAction
import packagesform.PackagesFormParams
import packagesform.PackagesSearchParams
import packagessearch.EdsPackagesSearchForm
import productselector.ProductSelector
import productselector.ProductSelectorListData
import providers.LocalContextInputProvider
import providers.LocalExperimentProvider
import providers.LocalTelemetryProvider
import tabs.TabVariant
import telemetry.EventType2
import telemetry.TrackingEvent

/**
 * The injected collaborators are split by role: the mapper and fallback factories supply selector
 * items, actionFactory turns clicks into actions, and searchFormParamsStore is both the prefill
 * source and the sync target for the embedded forms.
 */
class SearchEntryLobBlockComposer(
    private val productSelectorMapper: ProductSelectorMapper,
    private val actionFactory: ProductSelectorActionFactory,
    private val lobProvider: GlobalNavLobProvider,
    private val productSelectorHelper: ProductSelectorHelper,
    private val productFlavourFeatureConfig: ProductFlavourFeatureConfig,
    private val globalNavItemFactory: AppGlobalNavItemFactory,
    private val preSearchViewModelFactory: PreSearchViewModel.Factory,
    private val buildConfigProvider: BuildConfigProvider,
    private val searchFormParamsStore: SearchFormParamsStore,
) : AbstractBlockComposer<SearchEntryLobItem>() {

    /**
     * Entry point for the block: waits on the trip-type result, then either shows a placeholder
     * selector or dispatches on the trip type to one of the private layout composables below.
     */
    @Composable
    override fun Content(
        block: SearchEntryLobItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit,
    ) {
        val paddingTop = DesignTokens.spaceSpacingBase
        // Despite its name, this Xl spacing value is only ever used as horizontal padding, by the
        // grid selectors and by the embedded form column.
        val productSelectorHeight = DesignTokens.spaceSpacingXl
        // Both fallback lists are built before the result is known, so whichever layout is chosen
        // can substitute them when the result carries no data.
        val fallbackGlobalNavItems = createCondensedFallbackItems()
        val fallbackProductSelectorItems = createProductSelectorFallbackItems()

        // With no cache and network-first fetching, the content lambda may be invoked again as the
        // result moves between Loading, Error and a data-bearing state, and each call re-runs the
        // branching below.
        TripTypeContent(
            cacheStrategy = CacheStrategy.NONE,
            fetchStrategy = FetchStrategy.NETWORK_FIRST,
            content = { result ->
                Column(modifier = modifier.padding(top = paddingTop)) {
                    // All three conditions must hold: a Loading result, a true brand check from
                    // the feature config, and a warm last-activity signal on the block. Any other
                    // Loading case falls through to the when below, where the chosen layout
                    // renders its own empty loading state.
                    val shouldShowPictogramsFallback = result is GlobalNavResult.Loading &&
                        productFlavourFeatureConfig.isExpediaBrand() &&
                        block.isLastActivitySignalWarm()

                    // An Error result is only tracked here, as a custom "ProductSelectorFallback"
                    // event tagged with this composer's class name. Rendering then continues, and
                    // the layouts substitute fallback items for the missing data.
                    if (result is GlobalNavResult.Error) {
                        LocalTelemetryProvider.current.trackEvent(
                            TrackingEvent(
                                this@SearchEntryLobBlockComposer::class.simpleName ?: "",
                                EventType2.CUSTOM,
                                "ProductSelectorFallback",
                            )
                        )
                    }

                    if (shouldShowPictogramsFallback) {
                        // While loading with a warm signal, the condensed selector is shown without items
                        CondensedProductSelector(
                            modifier = Modifier.fillMaxWidth(),
                            items = null,
                            onClick = {},
                        )
                        // Returns from the content lambda, so no layout from the when below is
                        // composed under the placeholder.
                        return@TripTypeContent
                    }

                    // A result without data yields a null trip type, and it falls into the else
                    // branch together with any unlisted trip type, giving the plain grid.
                    when (result.getData()?.tripType) {
                        TripType.CONDENSED_PICTOGRAMS ->
                            CondensedProductSelectorWithPictograms(result, fallbackGlobalNavItems, onAction)
                        TripType.GRID_PICTOGRAMS ->
                            ProductSelectorWithPictograms(result, fallbackProductSelectorItems, productSelectorHeight, onAction)
                        // The tabbed layout gets a literal true that becomes its showIcons flag, a
                        // content weight of 0.7, and the block's five per-product container flags,
                        // which drive both prefill and sync for each form.
                        TripType.CONDENSED_PICTOGRAMS_TABS ->
                            CondensedProductSelectorWithTabs(
                                result,
                                block.getTelemetryProvider(),
                                productSelectorHeight,
                                true,
                                contentWeight = 0.7f,
                                block.isSearchEntryFlightContainerEnabled,
                                block.isSearchEntryLodgingContainerEnabled,
                                block.isSearchEntryCarsContainerEnabled,
                                block.isSearchEntryActivitiesContainerEnabled,
                                block.isSearchEntryPackageContainerEnabled,
                                onAction,
                            )
                        else ->
                            ProductSelectorGrid(result, productSelectorHeight, fallbackProductSelectorItems, onAction)
                    }
                }
            },
        )
    }

    /**
     * Condensed pictogram row. A Loading result passes null items. Otherwise the mapped items are
     * used, or the condensed fallbacks when the result has no data. A click id is converted by
     * actionFactory into the action sent to onAction.
     */
    @Composable
    private fun CondensedProductSelectorWithPictograms(
        result: GlobalNavResult,
        fallbackGlobalNavItems: List<AppGlobalNavItem>,
        onAction: (Any) -> Unit
    ) {
        val mappedItems = result.getData()?.let { productSelectorMapper.mapToAppGlobalNavItems(it, true) }

        CondensedProductSelector(
            modifier = Modifier.fillMaxWidth(),
            items = if (result !is GlobalNavResult.Loading) {
                mappedItems ?: fallbackGlobalNavItems
            } else null,
            onClick = { id -> onAction(actionFactory.lobAction(id)) },
        )
    }

    /**
     * Tabbed layout: a tab row of condensed items, then the search form for the currently selected
     * product, then a divider. The selection is held locally and changes only through
     * LobTabSelectedEvent.
     */
    @Composable
    private fun CondensedProductSelectorWithTabs(
        result: GlobalNavResult,
        telemetryProvider: TelemetryProvider?,
        productSelectorHeight: Dp,
        isSearchEntryPreloadEnabled: Boolean,
        contentWeight: Float,
        searchEntryFlightContainerEnabled: Boolean,
        searchEntryLodgingContainerEnabled: Boolean,
        searchEntryCarsContainerEnabled: Boolean,
        searchEntryActivitiesContainerEnabled: Boolean,
        searchEntryPackageContainerEnabled: Boolean,
        onAction: (Any) -> Unit
    ) {
        // Built again here rather than taken from Content, since this layout is not given the list
        // as a parameter.
        val fallbackGlobalNavItems = createCondensedFallbackItems()
        // Starts on lodging. Plain remember keeps the choice across recompositions but not across
        // recreation, so a recreated screen shows lodging again.
        val selectedTab = remember { mutableStateOf(ProductId.LODGING) }

        // A cruise tab has no embedded form. Selecting it still stores CRUISES, so the form area
        // below composes nothing, and a navigation action to the cruise search form is emitted
        // instead.
        ObserveEvents<LobTabSelectedEvent> { event ->
            selectedTab.value = event.topic
            if (selectedTab.value == ProductId.CRUISES) {
                onAction(NavigateToCruiseSearchFormAction)
            }
        }

        // Uses the same mapping flag as the condensed pictogram row, so tabs and pictograms share
        // one item list shape.
        val mappedItems = result.getData()?.let { productSelectorMapper.mapToAppGlobalNavItems(it, true) }

        // Only the outer tabs carry the Xl edge padding: the first on its start side, the last on
        // its end side. Neighbouring tabs are separated by spaceTabGap on each side.
        CondensedProductSelectorTabs(
            firstTabPadding = PaddingValues(start = DesignTokens.spaceSpacingXl, end = DesignTokens.spaceTabGap),
            middleTabPadding = PaddingValues(horizontal = DesignTokens.spaceTabGap),
            lastTabPadding = PaddingValues(start = DesignTokens.spaceTabGap, end = DesignTokens.spaceSpacingXl),
            tabPadding = PaddingValues(horizontal = DesignTokens.spaceTabHorizontal, vertical = DesignTokens.spaceTabInset),
            tabRowPadding = PaddingValues(
                start = DesignTokens.spaceTabInset,
                bottom = DesignTokens.spaceTabBottom,
                end = DesignTokens.spaceTabInset,
            ),
            tabVariant = TabVariant.Default,
            selectedProduct = selectedTab.value,
            items = if (result is GlobalNavResult.Loading) null else mappedItems ?: fallbackGlobalNavItems,
            showIcons = isSearchEntryPreloadEnabled,
            weight = contentWeight,
        )

        // Each form gets its own container flag as its preload argument. That flag both enables
        // prefill from the store and gates writing submitted criteria back.
        SearchFormContainer {
            Column(
                modifier = Modifier.padding(horizontal = productSelectorHeight),
            ) {
                when (selectedTab.value) {
                    // Lodging also receives the result of comparing the build flavor with a fixed
                    // string, plus the ViewModel factory it needs for its pre-search state.
                    ProductId.LODGING ->
                        LodgingSearchEntryForm(searchEntryLodgingContainerEnabled, buildConfigProvider.flavor == "vrbo", telemetryProvider, preSearchViewModelFactory, onAction)
                    ProductId.FLIGHTS ->
                        FlightSearchEntryForm(searchEntryFlightContainerEnabled, onAction)
                    ProductId.CARS ->
                        CarsSearchEntryForm(searchEntryCarsContainerEnabled, onAction)
                    ProductId.PACKAGES ->
                        PackagesSearchEntryForm(searchEntryPackageContainerEnabled, onAction)
                    ProductId.ACTIVITIES ->
                        ActivitySearchEntryForm(searchEntryActivitiesContainerEnabled, onAction)
                    else -> Unit
                }
            }
        }

        // The divider is drawn after the form area for every selected tab, including the empty
        // cruise case.
        addDivider()
    }

    /**
     * Three-column grid layout, identical to ProductSelectorWithPictograms except that items are
     * mapped with the flag false.
     */
    @Composable
    private fun ProductSelectorGrid(
        result: GlobalNavResult,
        productSelectorHeight: Dp,
        fallbackProductSelectorItems: ProductSelectorListData,
        onAction: (Any) -> Unit
    ) {
        val mappedItems = result.getData()?.let { productSelectorMapper.mapToGridList(it, false) }

        CompositionLocalProvider(LocalGridSpec provides GridSpec(columns = 3, spacing = DesignTokens.spaceGridGutter)) {
            ProductSelector(
                modifier = Modifier.padding(horizontal = productSelectorHeight).wrapContentHeight(),
                productSelectorList = if (result is GlobalNavResult.Loading) ProductSelectorListData(null, null) else {
                    mappedItems ?: fallbackProductSelectorItems
                },
                onClick = { id -> onAction(actionFactory.lobAction(id)) }
            )
        }
    }

    /**
     * Three-column grid that maps items with the flag true. Loading and fallback handling follow
     * ProductSelectorGrid.
     */
    @Composable
    private fun ProductSelectorWithPictograms(
        result: GlobalNavResult,
        fallbackProductSelectorItems: ProductSelectorListData,
        productSelectorHeight: Dp,
        onAction: (Any) -> Unit
    ) {
        val mappedItems = result.getData()?.let { productSelectorMapper.mapToGridList(it, true) }

        CompositionLocalProvider(LocalGridSpec provides GridSpec(columns = 3, spacing = DesignTokens.spaceGridGutter)) {
            ProductSelector(
                modifier = Modifier.padding(horizontal = productSelectorHeight).wrapContentHeight(),
                productSelectorList = if (result is GlobalNavResult.Loading) ProductSelectorListData(null, null) else {
                    mappedItems ?: fallbackProductSelectorItems
                },
                onClick = { id -> onAction(actionFactory.lobAction(id)) }
            )
        }
    }

    /**
     * Divider offset from the content above by the Xs spacing token.
     */
    @Composable
    private fun addDivider() {
        Divider(
            modifier = Modifier.padding(
                top = DesignTokens.spaceSpacingXs,
            )
        )
    }

    /**
     * Produces one condensed item per lob, in the provider's order. Each item's icon is replaced
     * with the helper's int icon token override, and its analytics with the helper's fallback
     * analytics for that item type.
     */
    private fun createCondensedFallbackItems(): List<AppGlobalNavItem> =
        lobProvider.lobs().map { lob ->
            globalNavItemFactory.globalNavItem(lob)
        }.map { item ->
            item.copy(
                icon = productSelectorHelper.overrideIntIconToken(item.type),
                clientSideAnalytics = productSelectorHelper.clientSideAnalyticsFallbacks(item.type)
            )
        }

    /**
     * Fallback grid data: the tray holds one presenter per lob, and the second part of the list
     * data is left null.
     */
    private fun createProductSelectorFallbackItems() = ProductSelectorListData(
        tray = lobProvider.lobs().map { lob ->
            globalNavItemFactory.productSelector(lob)
        }.map { presenter ->
            val overridenToken = productSelectorHelper.overrideIconTokenIfShould(
                darkToken = presenter.darkIconToken,
                productId = presenter.productId
            )
            presenter.copy(
                darkIconToken = overridenToken,
                overrodeDarkIcon = presenter.darkIconToken != overridenToken,
                clientSideAnalytics = productSelectorHelper.clientSideAnalyticsFallbacks(presenter.productId),
            )
        },
        null,
    )

    /**
     * Embedded lodging form. It owns a PreSearchViewModel created through the assisted factory,
     * and it routes every public event from the form through handleLodgingSearchFormAction.
     */
    @Composable
    internal fun LodgingSearchEntryForm(
        isSearchEntryPreloadEnabled: Boolean,
        isVrboApp: Boolean,
        telemetryProvider: TelemetryProvider?,
        preSearchViewModelFactory: PreSearchViewModel.Factory,
        onAction: (Any) -> Unit,
    ) {
        val experimentProvider = LocalExperimentProvider.current
        val contextInput = LocalContextInputProvider.current.contextInput()
        // Keyed on the assisted factory and the experiment provider only. contextInput and
        // isVrboApp are captured when this object is built, and later changes to them do not
        // rebuild it.
        val viewModelProviderFactory = remember(preSearchViewModelFactory, experimentProvider) {
            val preSearchVmAssistedParams = object : PreSearchViewModel.AssistedParams {
                override val isVrbo: Boolean = isVrboApp
                override val experiments = experimentProvider
                override val searchContext = contextInput
            }
            // The create method ignores modelClass and always builds a PreSearchViewModel, so the
            // unchecked cast only holds because the factory is used solely for that class below.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    preSearchViewModelFactory.create(preSearchVmAssistedParams) as T
            }
        }
        // viewModel returns an instance already held by the current ViewModelStoreOwner, so the
        // factory runs only when no PreSearchViewModel exists there yet.
        val preSearchViewModel = viewModel<PreSearchViewModel>(factory = viewModelProviderFactory)

        // Stored criteria are read only when the container flag is on. Otherwise the form starts
        // without prefill.
        val searchCriteria = if (isSearchEntryPreloadEnabled) {
            searchFormParamsStore.lodgingSearchCriteria.readOnStartIfChanged()
        } else {
            null
        }

        // Property-name prefill is requested through a config list, and SRP preloading and updates
        // on criteria changes are both turned off. Each search event goes to the shared handler
        // together with the ViewModel.
        LodgingSearchForm(
            searchCriteria = searchCriteria,
            lodgingFormConfig = listOf("PREFILL_PROPERTY_NAME"),
            enablePreloadSrp = false,
            updateWhenSearchCriteriaChanged = false,
            isVrboApp = true,
            telemetryProvider = telemetryProvider,
            entryPoint = LodgingEntryPoint.ENTRY_HOME,
            params = LodgingPublicEventParams(
                PaddingValues(top = DesignTokens.spaceSpacingBase),
                PaddingValues(vertical = DesignTokens.spaceSpacingXs),
            ),
            onSearch = { searchAction ->
                handleLodgingSearchFormAction(searchAction, isSearchEntryPreloadEnabled, isVrboApp, preSearchViewModel, onAction)
            },
        )
    }

    /**
     * Embedded flight form, shown inline rather than full screen, with every form action routed to
     * handleFlightSearchFormAction.
     */
    @Composable
    internal fun FlightSearchEntryForm(
        isSearchEntryPreloadEnabled: Boolean,
        onAction: (Any) -> Unit,
    ) {
        // Prefill comes from the store only when this product's container flag is on.
        val searchCriteria = if (isSearchEntryPreloadEnabled) {
            searchFormParamsStore.flightSearchCriteria.readOnStartIfChanged()
        } else {
            null
        }

        FlightSearchForm(
            fullScreenMode = FullScreenMode.Off,
            launchFormWithCriteria = searchCriteria,
            enableCalendarV2 = false,
            weight = DefaultFlightFormParams(
                modifierSearchFlightProductCard = PaddingValues(top = DesignTokens.spaceSpacingBase),
                modifierDateField = PaddingValues(vertical = DesignTokens.spaceSpacingXs),
            ),
            onSearchFlights = { searchAction ->
                handleFlightSearchFormAction(searchAction, isSearchEntryPreloadEnabled, onAction)
            },
        )
    }

    /**
     * Embedded packages form. The package type shown in the form is kept in local state and
     * changed either by stored criteria or by the form itself.
     */
    @Composable
    internal fun PackagesSearchEntryForm(
        isSearchEntryPreloadEnabled: Boolean,
        onAction: (Any) -> Unit
    ) {
        val initialProductShoppingCriteriaInput = if (isSearchEntryPreloadEnabled) {
            searchFormParamsStore.packageSearchCriteria.readOnStartIfChanged()
        } else {
            null
        }

        // The initial package type is derived from the stored criteria, or is FLIGHT_HOTEL when
        // none were read.
        var bucket by remember {
            mutableStateOf(
                initialProductShoppingCriteriaInput?.let { c -> c.derivePackageType() } ?: PackageType.FLIGHT_HOTEL
            )
        }

        // The remember block above runs only once. This effect re-derives the type whenever the
        // read criteria change: for example, null at first gives FLIGHT_HOTEL, and criteria that
        // later derive another type switch the form to that type.
        LaunchedEffect(key1 = initialProductShoppingCriteriaInput) {
            bucket = initialProductShoppingCriteriaInput?.let { c -> c.derivePackageType() } ?: PackageType.FLIGHT_HOTEL
        }

        // Only two form actions matter here: a type change updates local state, and a completed
        // change navigates and syncs. Every other action is ignored.
        val onSearchPackages: (PackagesFormAction) -> Unit = { searchAction ->
            when (searchAction) {
                is PackagesFormAction.TypeChanged -> {
                    // A type change without a trip type resets the form to FLIGHT_HOTEL.
                    bucket = searchAction.tripType ?: PackageType.FLIGHT_HOTEL
                }
                is PackagesFormAction.Changed -> {
                    // The navigation action is emitted before the criteria are written to the
                    // store.
                    onAction(NavigateToPackagesSRPAction(searchAction.params))
                    syncPackageSearchCriteria(isSearchEntryPreloadEnabled, searchAction.params)
                }
                else -> Unit
            }
        }

        EdsPackagesSearchForm(
            initialCriteria = initialProductShoppingCriteriaInput,
            params = PackagesFormParams(
                modifierSearchFlightProductCard = PaddingValues(top = DesignTokens.spaceSpacingBase),
                modifierSearchRoomProductCard = PaddingValues(top = DesignTokens.spaceSpacingXs),
                modifierDateField = PaddingValues(vertical = DesignTokens.spaceSpacingXs),
                modifierBottom = PaddingValues(top = DesignTokens.spaceSpacingXs),
            ),
            uiTripType = bucket,
            fullScreen = false,
            onAction = onSearchPackages
        )
    }

    /**
     * Embedded activities form. Only Changed events are handled: they navigate to activity results
     * and sync the params.
     */
    @Composable
    internal fun ActivitySearchEntryForm(
        isSearchEntryPreloadEnabled: Boolean,
        onAction: (Any) -> Unit,
    ) {
        // Prefill is read from the store only when the container flag is on.
        val initialActivitiesSearchCriteria = if (isSearchEntryPreloadEnabled) {
            searchFormParamsStore.activitiesSearchCriteria.readOnStartIfChanged()
        } else {
            null
        }

        ActivitySearchForm(
            initialSearchCriteria = initialActivitiesSearchCriteria,
            fromSwp = false,
            formDefaults = ActivityFormDefaults(
                modifierSearchFormInput = PaddingValues(top = DesignTokens.spaceSpacingBase),
                modifierSearchFormDate = PaddingValues(vertical = DesignTokens.spaceSpacingXs),
                modifier = PaddingValues(top = DesignTokens.spaceSpacingXs)
            ),
            onAction = { event ->
                when (event) {
                    is ActivitySearchFormAction.Changed -> {
                        // Navigation is emitted first, then the params are synced, and the sync
                        // may skip the write if conversion yields nothing.
                        onAction(NavigateToActivitiesSRPAction(searchParams = event.params))
                        syncActivitiesSearchCriteria(isSearchEntryPreloadEnabled, event.params)
                    }
                    else -> Unit
                }
            },
        )
    }

    /**
     * Embedded cars form in the embedded style. Full-screen state is hoisted here and given to the
     * form as a MutableState that it can toggle.
     */
    @Composable
    internal fun CarsSearchEntryForm(
        isSearchEntryPreloadEnabled: Boolean,
        onAction: (Any) -> Unit
    ) {
        val initialCarsSearchCriteria = if (isSearchEntryPreloadEnabled) {
            searchFormParamsStore.carSearchCriteria.readOnStartIfChanged()
        } else {
            null
        }

        // rememberSaveable keeps the full-screen flag across recreation, unlike the tab selection.
        val fullScreenMode = rememberSaveable { mutableStateOf(false) }

        // When new non-null criteria arrive while the form is full screen, it is forced back
        // inline. Null criteria leave the mode unchanged.
        LaunchedEffect(key1 = initialCarsSearchCriteria) {
            if (initialCarsSearchCriteria != null && fullScreenMode.value) {
                fullScreenMode.value = false
            }
        }

        CarSearchForm(
            initialSearchCriteria = initialCarsSearchCriteria,
            fullScreenMode = fullScreenMode,
            showTitle = false,
            weight = CarsSearchFormPaddings(
                product = PaddingValues(top = DesignTokens.spaceSpacingBase),
                modifier = PaddingValues(vertical = DesignTokens.spaceSpacingXs)
            ),
            formStyle = CarFormStyle.Embedded,
            onAction = { event ->
                handleCarsSearchFormAction(event, isSearchEntryPreloadEnabled, onAction)
            }
        )
    }

    /**
     * Plain function called from the cars form callback. A Changed action navigates to car results
     * with its params and then syncs them; every other action is ignored.
     */
    internal fun handleCarsSearchFormAction(
        action: CarSearchFormAction,
        isSearchEntryCarsContainerEnabled: Boolean,
        onAction: (Any) -> Unit,
    ) {
        when (action) {
            is CarSearchFormAction.Changed -> {
                onAction(
                    NavigateToCarsSRPAction(
                        carsSRPParams = action.carSearchParams,
                    ),
                )
                syncCarSearchCriteria(isSearchEntryCarsContainerEnabled, action.carSearchParams)
            }
            else -> Unit
        }
    }

    /**
     * Maps flight form actions to effects. The five field-change actions may trigger a prefetch,
     * Search navigates and syncs, and DeepLink forwards the URL value with an SDUIAnalytics built
     * from literals. Any other action is ignored.
     */
    internal fun handleFlightSearchFormAction(
        action: FlightSearchFormAction,
        isSearchEntryFlightContainerEnabled: Boolean,
        onAction: (Any) -> Unit,
    ) {
        when (action) {
            is FlightSearchFormAction.TripTypeChanged -> onFlightSearchFormChangedAction(action.isFormComplete, action.flightSRPParams, onAction)
            is FlightSearchFormAction.DestinationChanged -> onFlightSearchFormChangedAction(action.isFormComplete, action.flightSRPParams, onAction)
            is FlightSearchFormAction.DatesChanged -> onFlightSearchFormChangedAction(action.isFormComplete, action.flightSRPParams, onAction)
            is FlightSearchFormAction.TravelersChanged -> onFlightSearchFormChangedAction(action.isFormComplete, action.flightSRPParams, onAction)
            is FlightSearchFormAction.OriginChanged -> onFlightSearchFormChangedAction(action.isFormComplete, action.flightSRPParams, onAction)
            is FlightSearchFormAction.Search -> {
                // Sync happens only on an explicit Search, never on field changes, so the store
                // receives only submitted flight criteria.
                onAction(NavigateToFlightsSRPAction(action.flightSRPParams))
                syncFlightSearchCriteria(isSearchEntryFlightContainerEnabled, action.flightSRPParams)
            }
            is FlightSearchFormAction.DeepLink -> {
                onAction(
                    DeepLinkAction(
                        url = action.url.value,
                        sduiAnalytics = SDUIAnalytics("", "")
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Lodging event handler. Changed navigates to lodging results and syncs criteria. SearchParams
     * only pushes the params into the ViewModel's searchParams state, without navigating. Any
     * other event is ignored.
     */
    internal fun handleLodgingSearchFormAction(
        action: LodgingPublicEvent,
        isEnabled: Boolean,
        isVrbo: Boolean,
        preSearchViewModel: PreSearchViewModel,
        onAction: (Any) -> Unit,
    ) {
        when (action) {
            is LodgingPublicEvent.Changed -> {
                onAction(NavigateToLodgingSRPAction(action.lodgingSRPParams))
                syncLodgingSearchCriteria(isEnabled, isVrbo, action.lodgingSRPParams)
            }
            is LodgingPublicEvent.SearchParams -> {
                preSearchViewModel.searchParams.value = action.params
            }
            else -> Unit
        }
    }

    /**
     * Emits a prefetch only when the form reports itself complete and the trip is not
     * multi-destination. A complete round trip prefetches, while an incomplete form or a
     * multi-destination trip emits nothing.
     */
    private fun onFlightSearchFormChangedAction(
        formValid: Boolean,
        flightSRPParams: FlightSearchParams,
        onAction: (Any) -> Unit
    ) {
        if (formValid && flightSRPParams.tripType != FilterOption.MULTI_DESTINATION) {
            onAction(
                PrefetchFlightSearchResultsAction(flightSRPParams)
            )
        }
    }

    /**
     * Each sync helper returns early when its flag is off, so the store is written only for
     * products whose container flag is enabled.
     */
    private fun syncCarSearchCriteria(isEnabled: Boolean, params: CarSearchParams2,) {
        if (!isEnabled) return
        searchFormParamsStore.updateCarSearchCriteria(params.toCarSearchCriteriaInput())
    }

    /**
     * Flight criteria are taken from the search params and may be adjusted before storing.
     */
    private fun syncFlightSearchCriteria(isEnabled: Boolean, flightSRPParams: FlightSearchParams,) {
        if (!isEnabled) return

        var flightSearchCriteria = flightSRPParams.searchCriteria
        // A FLIGHT_HOTEL package type marks the criteria with withSoftPackage before storing. Any
        // other package type is stored unchanged.
        if (flightSRPParams.packageType == PackageType.FLIGHT_HOTEL) {
            flightSearchCriteria = flightSearchCriteria.withSoftPackage()
        }

        searchFormParamsStore.updateFlightSearchCriteria(
            flightSearchCriteria = flightSearchCriteria
        )
    }

    /**
     * Conversion to property criteria depends on the flavor flag, so the same params can produce
     * different stored criteria in different builds.
     */
    private fun syncLodgingSearchCriteria(
        isEnabled: Boolean,
        isVrbo: Boolean,
        params: LodgingSRPParams,
    ) {
        if (!isEnabled) return
        searchFormParamsStore.updateLodgingSearchCriteria(params.toPropertySearchCriteriaInput(isVrbo))
    }

    /**
     * Packages are stored as product shopping criteria, which the packages form reads back as its
     * initial criteria.
     */
    private fun syncPackageSearchCriteria(isEnabled: Boolean, params: PackagesSearchParams,) {
        if (!isEnabled) return
        searchFormParamsStore.updatePackageSearchCriteria(params.toProductShoppingCriteriaInput())
    }

    internal fun syncActivitiesSearchCriteria(isEnabled: Boolean, params: ActivitySearchParams,) {
        if (!isEnabled) return
        // Conversion can return null, in which case the store is left untouched and the previous
        // activities criteria stay in place.
        params.toActivitySearchCriteriaInput()?.let { input ->
            searchFormParamsStore.updateActivitiesSearchCriteria(input)
        }
    }
}
