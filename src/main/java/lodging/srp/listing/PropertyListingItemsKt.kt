/*
 * Renders the non-property rows of a lodging search listing: a heading, loyalty banners and
 * burn-switch cards, an over-filtered collection card, an AlroTia banner, shared UI messaging
 * cards and a sign-in TelvaVan banner. None of these composables navigates on its own; each turns
 * a tap into a LinkClickListener value and hands it to the caller's interaction callback. Both
 * loyalty composables get their data from fetchOneKeyData, which builds and remembers a
 * OneKeyQuery, fetches it on a LaunchedEffect and returns the collected view-model state.
 * extractBannerSection and extractCardSection then pull the messaging card and the burn-switch
 * body out of a success result. On a loading state they show a skeleton, and on an error state
 * they only report to telemetry.
 */
package lodging.srp.listing

import lodging.srp.listing.SearchBannerMapping
import analytics.trackAnalytics
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.solnerex.SolneRexBanner
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.contextInput
import app.providers.sharedUIQueryViewModel
import batching.BatchingPolicy
import cards.CardStyle
import cards.CardVariant
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSDivider
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import dataresult.DataResult
import graphqltypes.Border
import app.content.CarSearchCriteriaInput
import graphqltypes.ContextInput
import app.content.EventType2
import graphqltypes.ShopWithPoints
import app.content.TripType
import graphqlvalues.ValueHolder
import linking.Link
import linking.LinkUrl
import listingmodels.ListingItem
import listingmodels.PropertyListingState
import listingmodels.ShopWithPointsData
import lodging.staySelector.StaySelectorViewModel
import lodgingicons.LodgingTheme
import fensarix.LinkClickListener
import loyaltyfragments.DipCardBody
import loyaltyfragments.OneKeyMessagingCard
import loyaltyquery.OneKeyQuery
import telvavan.TelvaVan
import telvavan.TelvaVanListener
import messaging.UiMessagingCard
import messagingcard.ThemeHolder
import onekeydata.OneKeyInput
import onekeydata.OneKeyResultEffect
import onekeydata.OneKeySeatSelectionState
import teldalia.OneKeyBurnSwitchAction
import teldalia.OneKeyBurnSwitchCard
import teldalia.OneKeyMessagingCardAction
import optionals.AttachRecInputMapper
import com.renvarix.egds.components.core.composables.CollectionCard
import pagecontext.currentPageContext
import alrotia.AlroTiaBanner
import shopwithpoints.ShopWithPointsToggle
import skeleton.SkeletonContent
import telemetry.ModuleTelemetry
import themeconfig.rememberTheme
import theming.Theme
import theming.ThemeProvider
import typography.TextVariant

/**
 * Image ids whose light image name resolveThemedValue swaps for a dark one in dark mode. Any other
 * id keeps its image name in both themes.
 */
val darkThemeIds: List<String> = listOf("compressionBanner", "flexibilityMessagingElementID")

/**
 * Shows the item's text as a top-start aligned heading, sized to its content and given the
 * design-token vertical padding.
 */
@Composable
fun ShowLodgingHeading(item: ListingItem.ComposeHeading, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        EGDSText(
            item.text,
            TextVariant.Heading,
            Modifier.wrapContentSize().padding(vertical = DesignTokens.headingPadding),
        )
    }
}

/**
 * When resultData carries a shop-with-points toggle, only that toggle is drawn and fetchOneKeyData
 * is not called, so no OneKey query or result effect runs. Otherwise the OneKey result drives the
 * output: a burn-switch card, then a messaging banner, each drawn only if present.
 */
@Composable
fun ShowTeldaLiaBanner(
    modifier: Modifier = Modifier,
    oneKeyInput: OneKeyInput,
    interaction: (LinkClickListener) -> Unit,
    resultData: ShopWithPointsData?,
    searchBannerMapping: SearchBannerMapping? = null,
    isPackageRaPrime: Boolean? = null,
) {
    val eventTracking = LocalTelemetryProvider.current
    // The current page name is sent as the telemetry's backgroundColor field, so errors can be
    // grouped by page.
    val backgroundColor = currentPageContext().page.name
    if (resultData?.shopWithPointsToggle != null) {
        ShowShopWithPointsToggle(modifier, resultData, interaction)
    } else {
        val oneKeyData = fetchOneKeyData(
            oneKeyInput = oneKeyInput,
            moduleID = "ShowTeldaLiaBanner",
            isRaPrimePackage = isPackageRaPrime,
        )
        when (oneKeyData) {
            is DataResult.LoadingResult -> {
                SkeletonContent(
                    modifier = modifier,
                )
            }
            is DataResult.ErrorResult -> {
                // An error draws nothing, so the row collapses to zero height; only the throwable
                // is reported, under the organism id "teldaLiaBanner".
                eventTracking.trackEvent(
                    ModuleTelemetry(
                        backgroundColor = backgroundColor,
                        anOrganismID = "teldaLiaBanner",
                        thrownError = oneKeyData.throwable,
                    ),
                )
            }
            is DataResult.SuccessResponse -> {
                // The card and the banner are null-checked one by one, so a response can show
                // either one, both or neither. When both are present the card is drawn first.
                val displayCard = extractCardSection(oneKeyData)
                // The switch's boolean is mapped to the enum: true becomes SHOP_WITH_POINTS and
                // false becomes SHOP_WITHOUT_POINTS. The seat-selection state is rebuilt from the
                // same input fields that fetchOneKeyData uses.
                displayCard?.let { displayCardBody ->
                    OneKeyBurnSwitchCard(
                        displayCardBody,
                        modifier.fillMaxWidth(),
                        CardStyle.DEFAULT,
                        OneKeyBurnSwitchAction { isShopWithPoints ->
                            interaction(
                                LinkClickListener.ShopWithPointsToggle(
                                    shopWithPoints = if (isShopWithPoints) ShopWithPoints.SHOP_WITH_POINTS else ShopWithPoints.SHOP_WITHOUT_POINTS,
                                ),
                            )
                        },
                        searchBannerMapping,
                        OneKeySeatSelectionState(
                            currentSeatPosition = oneKeyInput.poiMetadata,
                            totalSeats = oneKeyInput.siteMetadata,
                            isPackageRaPrime = isPackageRaPrime,
                        ),
                        true,
                    )
                }
                // The banner's first action gets a nullable identifier, and null yields a
                // ClickTarget with a null link. The second action gets a non-null identifier and
                // always yields a UrlClick.
                val oneKeyBanner = extractBannerSection(oneKeyData)
                oneKeyBanner?.let { oneKeyResultBanner ->
                    SolneRexBanner(
                        oneKeyResultBanner,
                        modifier.fillMaxWidth(),
                        CardStyle.DEFAULT,
                        OneKeyMessagingCardAction(
                            { onLinkIdentifier ->
                                interaction(
                                    LinkClickListener.ClickTarget(
                                        linkHolder = onLinkIdentifier?.let { Link.create(LinkUrl(it)) },
                                    ),
                                )
                            },
                            { onLinkIdentifier ->
                                interaction(
                                    LinkClickListener.UrlClick(
                                        linkHolder = Link.create(LinkUrl(onLinkIdentifier)),
                                    ),
                                )
                            },
                        ),
                        searchBannerMapping,
                        seatSelectionState = OneKeySeatSelectionState(
                            currentSeatPosition = oneKeyInput.poiMetadata,
                            totalSeats = oneKeyInput.siteMetadata,
                            isPackageRaPrime = isPackageRaPrime,
                        ),
                        showCachedContent = true,
                    )
                }
            }
        }
    }
}

/**
 * Shows an over-filtered collection card. A selection or filter tap becomes a FilterSelection
 * built from car search criteria, and an item with no filter options becomes an AnyOption event.
 */
@Composable
fun ShowOverFilteredCard(
    item: ListingItem.Over,
    carSearchCriteriaInput: CarSearchCriteriaInput?,
    interaction: (LinkClickListener) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null input is replaced by a default instance, so the mapper calls below always get
    // non-null criteria.
    val criteria = carSearchCriteriaInput ?: CarSearchCriteriaInput()
    // requireNotNull throws IllegalArgumentException if no tracking provider is present in the
    // composition.
    val eventTracking = requireNotNull(LocalTrackingProvider.current).tracking
    val staySelectorViewModel: StaySelectorViewModel = viewModel()
    val overModel = item.data
    // Each selection records its analytics first and then branches on item.data.filterOptions,
    // whatever the selection itself holds.
    CollectionCard(
        model = overModel,
        makeSelection = { selection ->
            trackAnalytics(eventTracking, selection.analytics)
            val hasPriceAttached = item.data.filterOptions
            if (hasPriceAttached.isNullOrEmpty()) {
                // With null or empty filter options, the stay selector index is reset to 0 before
                // "any_option" is sent, so the selector state is already reset when the caller
                // handles the event.
                staySelectorViewModel.setSelectedIndex(0)
                interaction(LinkClickListener.AnyOption("any_option"))
            } else {
                // With filter options present, the criteria are sent mapped but unchanged; only
                // onFilterSelected applies the chosen filter to them.
                interaction(
                    LinkClickListener.FilterSelection(
                        ValueHolder.presentIfNotNull(AttachRecInputMapper.toInput(criteria)),
                    ),
                )
            }
        },
        onFilterSelected = { filterData ->
            if (filterData.value != null) {
                // Filter data with a null value is ignored. Otherwise applyFilter merges it into
                // the criteria and also gets the tracker.
                val updatedCriteria = AttachRecInputMapper.applyFilter(criteria, filterData, eventTracking)
                interaction(
                    LinkClickListener.FilterSelection(
                        ValueHolder.presentIfNotNull(updatedCriteria),
                    ),
                )
            }
        },
        onImpression = {
            item.data.impression?.let { impression ->
                eventTracking.trackEvent(
                    trackingData = impression.referrerId,
                    source = impression.linkName,
                    eventName = EventType2.IMPRESSION.toString(),
                )
            }
        },
        modifier = modifier,
    )
}

@Composable
fun ShowAlroTiaBanner(
    item: ListingItem.AlroTia,
    interaction: (LinkClickListener) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each explore click sends a UrlClick for its url. When the click carries analytics, an
    // AlroTia event is sent first, so the caller gets two events in that order.
    AlroTiaBanner(
        id = item.id,
        modifier = modifier,
        onExploreClick = { exploreButtonClick ->
            exploreButtonClick.analytics?.let { alroTiaData ->
                interaction(
                    LinkClickListener.AlroTia(
                        data = alroTiaData,
                    ),
                )
            }
            interaction(
                LinkClickListener.UrlClick(
                    linkHolder = Link.create(LinkUrl(exploreButtonClick.url)),
                ),
            )
        },
        onAlroTiaClick = {
            it?.let { alroTiaData ->
                interaction(
                    LinkClickListener.AlroTiaClick(
                        data = alroTiaData,
                    ),
                )
            }
        },
    )
}

/**
 * Draws a shared UI messaging card styled by the server theme that matches the system light or
 * dark mode. Button urls become UrlClick events, and dismissing removes this card's index from the
 * listing state.
 */
@Composable
fun ShowSharedUIMessagingCard(
    modifier: Modifier = Modifier,
    item: ListingItem.SharedUI,
    interaction: (LinkClickListener) -> Unit,
    messageIndex: Int,
    dismissedMessages: PropertyListingState? = null,
) {
    val eventTracking = requireNotNull(LocalTrackingProvider.current).tracking
    // Any missing link in the theme chain gives a null config. The card then draws unthemed, and
    // isBorderedCard may fall back to a border.
    val crystallize =
        if (isSystemInDarkTheme()) {
            item.data.themeProvider?.themes?.dark?.config
        } else {
            item.data.themeProvider?.themes?.light?.config
        }
    // A theme is built only when the config has one, and it is remembered so it is not rebuilt on
    // each recomposition. A null value passes straight to ThemeProvider.
    val crystallizedContent = crystallize?.theme?.let { rememberTheme(it) }
    ThemeProvider(crystallizedContent) {
        // onTap is a no-op, so only the buttons react. A button label shows whenever a button
        // exists, but its click sends nothing unless that button also has a url.
        UiMessagingCard(
            modifier = modifier
                .fillMaxWidth()
                .padding(PaddingValues(DesignTokens.cardPadding))
                .testTag("PropertyListingSharedUIMessagingCard"),
            title = item.data.heading,
            message = item.data.message,
            status = LodgingTheme.resolve(item.data.icon?.name),
            onTap = {},
            isBordered = isBorderedCard(item, crystallizedContent),
            primaryActionLabel = item.data.primaryButton?.label,
            secondaryActionLabel = item.data.secondaryButton?.label,
            dismissActionLabel = item.data.dismissButton?.label,
            onPrimaryClick = {
                item.data.primaryButton?.url?.let {
                    interaction(LinkClickListener.UrlClick(Link.create(LinkUrl(it))))
                }
            },
            onSecondaryClick = {
                item.data.secondaryButton?.url?.let {
                    interaction(LinkClickListener.UrlClick(Link.create(LinkUrl(it))))
                }
            },
            onDismiss = {
                item.data.dismissButton?.let { dismissed ->
                    dismissedMessages?.remove(messageIndex)
                    // Dismiss works only when a dismiss button is configured. The card's index is
                    // removed from the passed listing state before the button's analytics are
                    // tracked, and a null state skips the removal but still tracks.
                    trackAnalytics(eventTracking, dismissed.analytics)
                }
            },
            thumbnailSource = item.data.resolveThemedValue(isSystemInDarkTheme()),
            variant = item.data.variant,
            showAccreditation = crystallize?.showAccreditation ?: false,
        )
    }
    // Keyed on Unit, this runs once each time the card enters composition, not on recomposition.
    // It logs one impression per appearance.
    LaunchedEffect(Unit) {
        trackAnalytics(eventTracking, item.data.impressionAnalytics)
    }
}

/**
 * Draws a full-width divider, a token-height spacer and the toggle. It draws nothing when there is
 * no toggle, and it forwards the toggle's value unchanged.
 */
@Composable
private fun ShowShopWithPointsToggle(
    modifier: Modifier,
    resultData: ShopWithPointsData?,
    interaction: (LinkClickListener) -> Unit,
) {
    resultData?.shopWithPointsToggle?.let {
        EGDSDivider(Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(DesignTokens.toggleSpacing))
        ShopWithPointsToggle(modifier, it) { value ->
            interaction(LinkClickListener.ShopWithPointsToggle(value))
        }
    }
}

/**
 * Uses the same OneKey fetch and error telemetry as ShowTeldaLiaBanner, including the
 * "teldaLiaBanner" organism id. Here the banner comes first, and the burn-switch card is shown
 * only when showBurnSwitch is true. There is no shop-with-points toggle shortcut, so the query
 * always runs.
 */
@Composable
fun SignInLoyaltyBanner(
    modifier: Modifier = Modifier,
    interaction: (LinkClickListener) -> Unit,
    showBurnSwitch: Boolean = false,
    oneKeyInput: OneKeyInput,
    searchBannerMapping: SearchBannerMapping?,
    isPackageRaPrime: Boolean? = null,
) {
    val eventTracking = LocalTelemetryProvider.current
    val backgroundColor = currentPageContext().page.name
    val oneKeyData = fetchOneKeyData(
        oneKeyInput = oneKeyInput,
        moduleID = "SignInLoyaltyBanner",
        isRaPrimePackage = isPackageRaPrime,
    )
    when (oneKeyData) {
        is DataResult.ErrorResult -> {
            eventTracking.trackEvent(
                ModuleTelemetry(
                    backgroundColor = backgroundColor,
                    anOrganismID = "teldaLiaBanner",
                    thrownError = oneKeyData.throwable,
                ),
            )
        }
        is DataResult.LoadingResult -> {
            SkeletonContent(
                modifier = modifier,
            )
        }
        is DataResult.SuccessResponse -> {
            val oneKeyBanner = extractBannerSection(oneKeyData)
            oneKeyBanner?.let { oneKeyResultBanner ->
                SolneRexBanner(
                    oneKeyResultBanner,
                    modifier.fillMaxWidth(),
                    CardStyle.DEFAULT,
                    OneKeyMessagingCardAction(
                        { onLinkIdentifier ->
                            interaction(
                                LinkClickListener.ClickTarget(
                                    linkHolder = onLinkIdentifier?.let { Link.create(LinkUrl(it)) },
                                ),
                            )
                        },
                        { onLinkIdentifier ->
                            interaction(
                                LinkClickListener.UrlClick(
                                    linkHolder = Link.create(LinkUrl(onLinkIdentifier)),
                                ),
                            )
                        },
                    ),
                    searchBannerMapping,
                    seatSelectionState = OneKeySeatSelectionState(
                        currentSeatPosition = oneKeyInput.poiMetadata,
                        totalSeats = oneKeyInput.siteMetadata,
                        isPackageRaPrime = isPackageRaPrime,
                    ),
                    showCachedContent = true,
                )
            }
            // Even when a burn switch is in the response, it stays hidden unless the caller asks
            // for it. With the default false, only the banner can appear.
            if (showBurnSwitch) {
                val displayCard = extractCardSection(oneKeyData)
                displayCard?.let { displayCardBody ->
                    OneKeyBurnSwitchCard(
                        displayCardBody,
                        modifier.fillMaxWidth(),
                        CardStyle.DEFAULT,
                        OneKeyBurnSwitchAction { isShopWithPoints ->
                            if (isShopWithPoints) {
                                interaction(LinkClickListener.ShopWithPointsToggle(ShopWithPoints.SHOP_WITH_POINTS))
                            } else {
                                interaction(LinkClickListener.ShopWithPointsToggle(ShopWithPoints.SHOP_WITHOUT_POINTS))
                            }
                        },
                        searchBannerMapping,
                        OneKeySeatSelectionState(
                            currentSeatPosition = oneKeyInput.poiMetadata,
                            totalSeats = oneKeyInput.siteMetadata,
                            isPackageRaPrime = isPackageRaPrime,
                        ),
                        true,
                    )
                }
            }
        }
    }
}

/**
 * Shows the sign-in TelvaVan banner, read in memory cache-first. Button and link taps both become
 * ClickTarget events.
 */
@Composable
fun SignInTelvaVan(
    modifier: Modifier = Modifier,
    contentTopic: String,
    interaction: (LinkClickListener) -> Unit,
    tripType: TripType? = null,
) {
    // Any non-null trip type, HOTEL_ACTIVITY included, gives "P", and a null trip type gives "H".
    val lineOfBusiness = if (tripType == null) "H" else "P"
    val cacheStrategy = CacheStrategy.IN_MEMORY
    val fetchStrategy = FetchStrategy.CACHE_FIRST

    // A null uri yields a ClickTarget with a null link rather than no event.
    val telvaVanListener = object : TelvaVanListener {
        override fun onButtonClicked(uri: String?) {
            interaction(LinkClickListener.ClickTarget(uri?.let { Link.create(LinkUrl(it)) }))
        }

        // onError draws nothing, so a failed load leaves no visible banner and sends no telemetry
        // from here.
        @Composable
        override fun onError(e: Throwable) {
        }

        override fun onLinkClicked(uri: String?) {
            interaction(LinkClickListener.ClickTarget(uri?.let { Link.create(LinkUrl(it)) }))
        }
    }

    // The page string comes from the trip type. For example, FLIGHT_HOTEL gives
    // "App.Packages.FH.Hotel.Search" with lineOfBusiness "P". HOTEL_ACTIVITY gives
    // "App.Hotels.Search" but still "P", and a null trip type gives "App.Hotels.Search" with "H".
    TelvaVan(
        modifier =
            modifier.testTag("signin-banner_above-search-results"),
        disclaimer = contentTopic,
        params =
            SearchBannerMapping(
                context = 20,
                lineOfBusiness = lineOfBusiness,
                page =
                    when (tripType) {
                        TripType.HOTEL_CAR -> "App.Packages.HC.Hotel.Search"
                        TripType.FLIGHT_CAR -> "App.Packages.FC.Hotel.Search"
                        TripType.HOTEL_ACTIVITY -> "App.Hotels.Search"
                        TripType.FLIGHT_HOTEL -> "App.Packages.FH.Hotel.Search"
                        TripType.FLIGHT_HOTEL_CAR -> "App.Packages.FHC.Hotel.Search"
                        else -> "App.Hotels.Search"
                    },
            ),
        strategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        listener = telvaVanListener,
    )
}

// Cards without a theme fall back to a border for the primary variant unless attributes say otherwise.
private fun isBorderedCard(item: ListingItem.SharedUI, theme: Theme?): Boolean {
    // A non-null attributes list always decides on its own. For example, an empty list gives false
    // even for an unthemed PRIMARY card, and only a null list falls back to this check.
    val isPrimaryWithoutTheme = theme == null && item.data.variant == CardVariant.PRIMARY
    return item.data.attributes?.contains(Border.BORDERED) ?: isPrimaryWithoutTheme
}

/**
 * Gives null if the result has no data or any nested level is missing, so callers draw no banner
 * for a success response that lacks one.
 */
private fun extractBannerSection(oneKeyData: DataResult<OneKeyQuery.Data>): OneKeyMessagingCard? =
    oneKeyData.data?.loyaltyBanner?.content?.messagingCard?.oneKeyMessagingCard

/**
 * Follows the same null rules as extractBannerSection, but reads the burn-switch branch of the
 * loyalty banner content.
 */
private fun extractCardSection(oneKeyData: DataResult<OneKeyQuery.Data>): DipCardBody? =
    oneKeyData.data?.loyaltyBanner?.content?.burnSwitch?.dipCardBody

/**
 * In dark mode, for an id listed in darkThemeIds, every "light__" in the image name becomes
 * "dark__". For example, id "compressionBanner" with "light__promo" gives "dark__promo". In any
 * other case the name is returned unchanged, and a null name stays null.
 */
fun ThemeHolder.resolveThemedValue(isDarkTheme: Boolean): String? =
    if (isDarkTheme && id in darkThemeIds) {
        imageName?.replace("light__", "dark__")
    } else {
        imageName
    }

/**
 * Builds, fetches and observes one OneKeyQuery for the caller. It returns the current DataResult,
 * which callers branch on. It also sends each state to OneKeyResultEffect, tagged with the
 * caller's moduleID.
 */
@Composable
private fun fetchOneKeyData(
    queryGenerator: ContextInput = contextInput(),
    oneKeyInput: OneKeyInput,
    moduleID: String? = null,
    isRaPrimePackage: Boolean? = null,
): DataResult<OneKeyQuery.Data> {
    // The query is rebuilt only when the context or the OneKey input changes. That keeps the
    // LaunchedEffect key below stable across recompositions.
    val query =
        remember(queryGenerator, oneKeyInput) {
            OneKeyQuery(
                context = queryGenerator,
                placementPagePosition = ValueHolder.present(oneKeyInput.placementPagePosition),
                poiMetadata = oneKeyInput.poiMetadata,
                siteMetadata = oneKeyInput.siteMetadata,
                program = ValueHolder.presentIfNotNull(oneKeyInput.program),
                achImpressionId = ValueHolder.presentIfNotNull(oneKeyInput.achImpressionId),
            )
        }
    val queryViewModel = sharedUIQueryViewModel(query, BatchingPolicy.Default, false)
    // Keyed on the query, so a new fetch starts only when the remembered query changes, reading
    // the in-memory cache first.
    LaunchedEffect(query) {
        queryViewModel.fetch(query, CacheStrategy.IN_MEMORY, FetchStrategy.CACHE_FIRST, false)
    }
    // Collection is paused while the lifecycle is below STARTED, so the value can stay stale in
    // the background and update on return.
    val oneKeyDataState = queryViewModel.state.collectAsStateWithLifecycle().value
    // The seat-selection state here adds moduleID, which the callers' own seat-selection states
    // leave out. This lets the effect tell the two calling banners apart.
    OneKeyResultEffect(
        dataResult = oneKeyDataState,
        sourceIdentifier = OneKeyQuery::class,
        seatSelectionState =
            OneKeySeatSelectionState(
                currentSeatPosition = oneKeyInput.poiMetadata,
                totalSeats = oneKeyInput.siteMetadata,
                isPackageRaPrime = isRaPrimePackage,
                moduleID = moduleID,
            ),
    )
    // Returns the current state of the query's view model, which both callers branch on as
    // loading, error or success.
    return oneKeyDataState
}
