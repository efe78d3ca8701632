/*
 * Renders one row of a lodging search-results list and lays those rows out in a one- or two-column
 * lazy grid. ListingCard branches on the PropertyListItem subtype and hands each case to its own
 * composable. It passes the caller's interaction callback down, so clicks, links and analytics
 * events flow back out as PropertyListInteraction values. Card, beacon and sponsored-carousel
 * impressions all check the mutable URL set returned by SrpViewModel.impressionUrls(), so an
 * ImpressionUrl event is sent only for a URL not yet in that set. LodgingPropertyGridListing also
 * reports each rendered item to the view model and keeps the highest rendered index there.
 */
@file:JvmName("PropertyListingCardKt")

package lodging.srp.listing

import adapters.InteractionAdapter
import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.attach.banner.AttachBanner
import evlevo.BannerAction
import banner.BannerConfig
import evlevo.EvleVo
import card.PropertyCardData
import card.tracksImpressionOnVisibility
import cardevents.CardEvent
import com.apollographql.apollo3.api.Optional
import com.eg.zenlatro.lodging.srp.card.QuataTo
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import lodging.propertycompare.LodgingCompareViewModel
import content.ContentSection
import destinations.AlternateDestinations
import discovery.DiscoveryInteraction
import experimentkeys.Experiments
import torvetro.ExploreViewModel
import explore.NeighborhoodExploreCard
import exploredata.ExploreState
import featureflags.isAffiliatesReassuranceEnabled
import featureflags.isOneKeyBannerEnabled
import flexrender.FlexRenderConfig
import footer.ListingFooter
import fragment.LodgingCardFragment
import graphql.AttachSavingsInput
import graphql.AttachVariation
import graphql.ContextInput
import graphql.EventType
import graphql.LineOfBusiness
import graphql.MerchandisingAdType
import graphql.NotificationLocation
import graphql.PageName
import graphql.PartnershipPlacementInput
import graphql.SavingsType
import handlers.FunctionHandler
import handlers.NavigationHandler
import insights.InsightCard
import interactions.PropertyListInteraction
import links.LinkRequest
import locals.LocalContextInputProvider
import locals.LocalExperimentProvider
import locals.LocalSignalProvider
import locals.LocalTelemetryProvider
import mapping.funnelLocationOf
import media.MediaType
import merchandising.BrandResultListingCars
import merchandising.BrandResultListingLodging
import merchandising.DestinationExperience
import merchandising.LoadingState
import merchandising.MultiListingAd
import merchandising.SponsoredPropertiesCarousel
import notification.NotificationCard
import notification.NotificationEntry
import notification.NotificationTypes
import app.customer.notifications.CustomerNotification
import partnership.PartnershipBanner
import partnership.PartnershipBannerAction
import partnership.PartnershipBannerAnalytics
import partnership.PartnershipBannerSlots
import placeholder.SearchPlaceholder
import placeholderstyle.PlaceholderPadding
import recommendations.RecommendationCard
import settings.VisibilityTrackingSettings
import shopping.LowIntentHandler
import shopping.withShoppingSignals
import srp.MessageConfig
import srp.PropertyListItem
import srp.SrpViewModel
import srp.horizontalListPadding
import srp.isLoyaltyBannerEnabled
import srp.verticalListPadding
import lodging.staySelector.StaySelectorViewModel
import style.ListingCardStyle
import telemetry.trackingOf
import tracking.isVisibilityTrackingEnabled
import tracking.trackMediaInteraction
import video.PropertyVideo
import videoevents.VideoInteraction
import videomodel.VideoModel
import visibility.trackVisibility

/**
 * Dispatches on the runtime type of item, checked in a fixed order; a subtype with no branch
 * renders nothing and yields Unit. index is the item's position in propertiesList, and several
 * branches reuse it as a lookup key into view-model lists, while cardSetIndex counts Property
 * items only. The result is Unit? because some Component branches yield null when they draw
 * nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ListingCard(
    propertiesList: List<PropertyListItem>,
    alternateDestinations: String?,
    viewModel: SrpViewModel,
    compareViewModel: LodgingCompareViewModel,
    exploreViewModel: ExploreViewModel,
    item: PropertyListItem,
    index: Int,
    interaction: (PropertyListInteraction) -> Unit,
    modifier: Modifier = Modifier,
    messageConfig: MessageConfig? = null,
    onCardEvent: (CardEvent, Int) -> Unit = { _, _ -> },
    displayIndex: Int = -1,
    lineOfBusiness: LineOfBusiness? = null,
    showSearchCta: Boolean? = null,
): Unit? {
    return if (item is PropertyListItem.Property) {
        val propertyItem = item
        // The card is read once and reused by beacon reporting, the impression call and QuataTo.
        val card = propertyItem.card()
        val tracksOnVisibility = tracksImpressionOnVisibility(card)
        // This setting gates all impression reporting in this branch: when it is off, neither ad
        // beacons nor card impression URLs are reported.
        val trackingEnabled = isVisibilityTrackingEnabled(VisibilityTrackingSettings.current())
        if (trackingEnabled) {
            val impressionUrls = card.adAnalytics()?.beacons()?.impressionUrls() ?: emptyList()
            // Keyed on the URL list, so the effect reruns only when the list changes, not on every
            // recomposition. add returns true only for a URL not yet in the shared set: with
            // beacons [a, b] and a already recorded, only b produces an ImpressionUrl event.
            LaunchedEffect(impressionUrls) {
                for (url in impressionUrls) {
                    if (viewModel.impressionUrls().add(url)) {
                        interaction(PropertyListInteraction.ImpressionUrl(url))
                    }
                }
            }
            // Cards that do not track on visibility report during composition;
            // trackCardImpression's own set check stops later recompositions from reporting the
            // same URL again.
            if (!tracksOnVisibility) {
                trackCardImpression(card, viewModel.impressionUrls(), interaction)
            }
        }
        // A PropertyClick is preceded by a PropertySelected carrying this card, and then the
        // original interaction is forwarded unchanged, so the caller gets two events for one
        // click, in that order.
        val cardInteraction: (PropertyListInteraction) -> Unit = { wrappedInteraction ->
            if (wrappedInteraction is PropertyListInteraction.PropertyClick) {
                interaction(
                    PropertyListInteraction.PropertySelected(card)
                )
            }
            interaction(wrappedInteraction)
        }
        // Position among Property items only, skipping headers, ads and messages. In [Header,
        // Property A, Message, Property B], B has index 3 but cardSetIndex 1. indexOf matches by
        // equality and gives -1 when no equal item is present.
        val cardSetIndex = propertiesList.filterIsInstance<PropertyListItem.Property>().indexOf(item)
        val tracking = trackingOf(LocalTelemetryProvider.current)
        val cardSettings = viewModel.cardSettings()
        // Cards tracked on visibility report their impression once they are shown.
        val cardModifier = if (trackingEnabled && tracksOnVisibility) {
            // The key joins a fixed prefix with the card id, giving each card its own visibility
            // entry.
            Modifier.trackVisibility("QuataTo:" + propertyItem.card().id()) {
                trackCardImpression(card, viewModel.impressionUrls(), interaction)
            }
        } else {
            Modifier
        }
        val pageContext = viewModel.pageContext()
        val cardLineOfBusiness = viewModel.cardLineOfBusiness()
        val compactLayout = viewModel.isCompactLayout()
        val style = ListingCardStyle.defaults()
        val forwardedInteraction: (PropertyListInteraction) -> Unit = { cardInteraction(it) }
        // Card data, settings and callbacks go to QuataTo, and the lambdas below let it build
        // flex-render configurations and media content from values supplied here.
        QuataTo(
            card,
            cardSettings,
            cardModifier,
            index,
            compareViewModel,
            style = style,
            interaction = forwardedInteraction,
            onCardEvent = onCardEvent,
            displayIndex = displayIndex,
            cardSetIndex = cardSetIndex,
            pageContext = pageContext,
            lineOfBusiness = cardLineOfBusiness,
            isCompactLayout = compactLayout,
            badge = null,
            flexConfigFactory = { flexContext, attributes, interaction, nav, invoke, flexTracking ->
                FlexRenderConfig(
                    flexContext,
                    InteractionAdapter(attributes, interaction),
                    NavigationHandler { nav() },
                    FunctionHandler { function -> invoke(function) },
                    tracking = flexTracking
                )
            },
            mediaContent = { cardData, handleCardClick ->
                val video = cardData.media().video() ?: return@QuataTo
                val content = VideoModel.Content(
                    cardData.id(),
                    index,
                    cardData.adAnalytics()?.beacons()?.impressionUrls()?.firstOrNull(),
                    video,
                    cardData.media().gallery(),
                    cardData.media().mediaAnalytics()
                )
                PropertyVideo(
                    content,
                    onInteraction = { videoInteraction ->
                        if (videoInteraction is VideoInteraction.Play) {
                            // Starting playback counts as a card click, handled before the video
                            // media interaction is tracked; other video interactions are ignored
                            // here.
                            handleCardClick()
                            trackMediaInteraction(tracking, cardData, index, MediaType.VIDEO)
                        }
                    }
                )
            }
        )
    } else if (item is PropertyListItem.Merchandising) {
        // Every merchandising type is wrapped in this padded column; a type string matching none
        // of the cases below leaves it empty.
        Column(modifier = Modifier.padding(PaddingValues(DesignTokens.containerSpacing()))) {
            // The type is matched as a plain string, so it must equal one of the literals below
            // exactly.
            val type = item.merchandising().type()
            when (type) {
                "MULTI_LISTING_AD" -> {
                    // Both multi-listing cases use this same composable and differ only in adType.
                    MultiListingAd(
                        mbwySrpViewModel = viewModel,
                        interaction = interaction,
                        index = index,
                        impressionTracked = viewModel.lineOfBusiness(),
                        adType = MerchandisingAdType.MULTI_LISTING_AD
                    )
                }
                "DESTINATION_EXPERIENCE" -> {
                    // Browse-all clicks become OpenLink requests with a title and URL; card clicks
                    // pass straight through.
                    DestinationExperience(
                        mbwySrpViewModel = viewModel,
                        index = index,
                        browseAllClicked = { title, url ->
                            interaction(PropertyListInteraction.OpenLink(LinkRequest(title = title, url = url)))
                        },
                        cardClickedAction = { listInteraction -> interaction(listInteraction) }
                    )
                }
                "BRAND_RESULT_LISTING_LODGING" -> {
                    // A viewed brand opens its URL as a link request with no title.
                    BrandResultListingLodging(
                        mbwySrpViewModel = viewModel,
                        index = index,
                        viewedBrand = { url ->
                            interaction(PropertyListInteraction.OpenLink(LinkRequest(url = url)))
                        },
                        dealClicked = { listInteraction ->
                            interaction(listInteraction)
                        }
                    )
                }
                "ALTERNATE_DESTINATIONS_CAROUSEL" -> {
                    // This carousel is drawn only when alternate destination HTML was supplied;
                    // with null the column stays empty.
                    if (alternateDestinations != null) {
                        val extraWidth = DesignTokens.carouselBleed()
                        val background = Modifier.background(ColorTokens.backgroundColor())
                        // Measures the carousel wider than the available space by the extra width.
                        val carouselModifier = background
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(
                                    constraints.copy(maxWidth = constraints.maxWidth + extraWidth.roundToPx())
                                )
                                // The layout takes the size of the widened measurement and places
                                // the content at its own origin.
                                layout(placeable.width, placeable.height) {
                                    placeable.place(0, 0)
                                }
                            }
                            .padding(vertical = DesignTokens.itemSpacing())
                        AlternateDestinations(
                            html = alternateDestinations,
                            modifier = carouselModifier,
                            onLandingSiteClick = { discoveryInteraction ->
                                if (discoveryInteraction is DiscoveryInteraction.CardClick) {
                                    // A card click logs a click event with the card's referrer id
                                    // and link name before the click is forwarded.
                                    val analytics = discoveryInteraction.card().tracking().click().analytics()
                                    viewModel.trackEvent(
                                        analytics.referrerId(),
                                        analytics.linkName(),
                                        EventType.CLICK.rawValue
                                    )
                                    interaction(PropertyListInteraction.AlternateDestinationClick(discoveryInteraction.card()))
                                }
                            }
                        )
                    }
                }
                "BRAND_RESULT_LISTING_CARS" -> {
                    // Both lookups use the row's index in propertiesList, so carsListings needs an
                    // entry at that position. The item shows as loading only while its state at
                    // that index equals LOADING.
                    val carsListing = viewModel.carsListings()[index]
                    BrandResultListingCars(
                        inputItem = carsListing,
                        interaction = { listInteraction ->
                            interaction(listInteraction)
                        },
                        isLoading = viewModel.merchandisingState().loadingStates()[index] == LoadingState.LOADING,
                        index = index,
                        srpViewModel = viewModel
                    )
                }
                "SPONSORED_PROPERTIES_CAROUSEL" -> {
                    // The test tag lets UI tests find this placement.
                    val carouselModifier = Modifier
                        .background(ColorTokens.backgroundColor())
                        .testTag("TravelAdsCarouselPlacement")
                    // Traveler-card events go through handleTravelAdsInteraction, which logs
                    // analytics and checks impression URLs against the shared set before
                    // forwarding.
                    SponsoredPropertiesCarousel(
                        mbwySrpViewModel = viewModel,
                        modifier = carouselModifier,
                        onTravelerCardClicked = { discoveryInteraction ->
                            handleTravelAdsInteraction(interaction, viewModel, discoveryInteraction)
                        },
                        interaction = interaction
                    )
                }
                "MULTI_LISTING_AD_CARS" -> {
                    MultiListingAd(
                        mbwySrpViewModel = viewModel,
                        interaction = interaction,
                        index = index,
                        impressionTracked = viewModel.lineOfBusiness(),
                        adType = MerchandisingAdType.MULTI_LISTING_AD_CARS
                    )
                }
            }
        }
    } else if (item is PropertyListItem.Message) {
        // Message rows receive messageConfig, which defaults to null.
        PropertyMessage(
            property = item,
            interaction = interaction,
            index = index,
            mbwySrpViewModel = messageConfig
        )
    } else if (item is PropertyListItem.EvleVo) {
        // The interaction callback is wrapped with shopping signals for this index before it
        // reaches the banner.
        val bannerInteraction = withShoppingSignals(index, LocalSignalProvider.current, interaction)
        PropertyListEvleVo(item, viewModel, bannerInteraction)
    } else if (item is PropertyListItem.Header) {
        PropertyListHeader(item, interaction, modifier)
    } else if (item is PropertyListItem.Component) {
        val attributes = item.component().attributes()
        // A component with null or empty attributes shows a search placeholder. The name dispatch
        // below still runs afterwards, so a named component can also render alongside it.
        if (attributes.isNullOrEmpty()) {
            Column(
                modifier = modifier.fillMaxWidth().testTag("propertySearchPlaceholderComponent"),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SearchPlaceholder(
                    errorMessage = Optional.present(""),
                    padding = PlaceholderPadding(),
                    onRetry = null
                )
            }
        }
        // Both flags are read from the experiment provider on each composition and gate the two
        // banner branches below.
        val loyaltyEnabled = isLoyaltyBannerEnabled(LocalExperimentProvider.current)
        val oneKeyEnabled = isOneKeyBannerEnabled(LocalExperimentProvider.current)
        val name = item.component().name()
        when (name) {
            "OneKeyMessageBanner" -> {
                // takeIf yields null when the OneKey flag is off, so the banner shows only when
                // the flag is on and the view model has a banner state.
                val bannerState = viewModel.oneKeyBannerState()?.takeIf { oneKeyEnabled }
                if (bannerState != null) {
                    OneKeyMessageBanner(
                        modifier3 = Modifier,
                        interaction = interaction,
                        r2dTravelerRecognitionEnable = true,
                        r2dViewModel = bannerState,
                        defaultCurrency = viewModel.searchContext()?.currency(),
                        isAllowedToShowSearchCta = showSearchCta
                    )
                }
                // Each branch ends in a value, so the when, and therefore ListingCard, has a
                // result.
                Unit
            }
            "TelvaVan" -> {
                // Attribute lookups take the first pair whose key matches, and a missing attribute
                // gives null.
                val contentTopic = attributes?.firstOrNull { it.key() == "contentTopic" }?.value()
                TelvaVan(
                    srpSegment = contentTopic ?: "",
                    interaction = interaction,
                    expFlag = viewModel.pageContext()
                )
            }
            "CustomerNotification" -> {
                val location = attributes?.firstOrNull { it.key() == "notificationLocation" }?.value()
                val notificationLocation = location ?: ""
                val pageName = PageName.SEARCH_RESULTS
                // Derives the funnel location from the lineOfBusiness argument, not from the view
                // model.
                val funnelLocation = funnelLocationOf(lineOfBusiness)
                val notificationType = NotificationLocation.safeValueOf(notificationLocation)
                CustomerNotification(
                    pageName = pageName,
                    pageSubName = funnelLocation,
                    notificationType = notificationType,
                    onError = { }
                )
            }
            "AffiliatesReassurance" -> {
                // When the experiment is off, this branch yields null and nothing is drawn.
                if (isAffiliatesReassuranceEnabled(LocalExperimentProvider.current)) {
                    DrateTecView(LocalContextInputProvider.current.contextInput())
                    Unit
                } else {
                    null
                }
            }
            "LoyaltyBanner" -> {
                // Needs both the loyalty and OneKey flags; if either one is off, the banner is
                // hidden.
                val bannerState = viewModel.oneKeyBannerState()?.takeIf { loyaltyEnabled && oneKeyEnabled }
                if (bannerState != null) {
                    val loyaltyState = viewModel.loyaltyState()
                    val useRewards = item.component().attributes()?.firstOrNull { it.key() == "useRewards" }?.value()
                    // toBoolean on a nullable string is true only for a case-insensitive "true". A
                    // missing or different value sets useRewards to false on the copied state.
                    val rewardsBannerState = bannerState.copy(useRewards = useRewards.toBoolean())
                    LoyaltyBanner(
                        modifier3 = modifier,
                        selectedRewardLabel = rewardsBannerState,
                        interaction = interaction,
                        r2dViewModel = loyaltyState,
                        defaultCurrency = viewModel.searchContext()?.currency(),
                        isAllowedToShowSearchCta = showSearchCta
                    )
                }
                Unit
            }
            "AttachBanner" -> {
                // Dates pass through as raw strings. presentIfNotNull below leaves any null field
                // absent from the input instead of sending it.
                val startDate = attributes?.firstOrNull { it.key() == "searchStartDateTime" }?.value()
                val endDate = attributes?.firstOrNull { it.key() == "searchEndDateTime" }?.value()
                // A non-integer amount such as "12.5" parses to null and is left out of the input.
                val maxSavings = attributes?.firstOrNull { it.key() == "maxSavingsAmount" }?.value()?.toIntOrNull()
                // Enum names must match exactly, including case. An unknown or missing value falls
                // back to PERCENTAGE, and variation falls back to DEFAULT in the same way.
                val savingsType = SavingsType.entries.firstOrNull {
                    it.name == attributes?.firstOrNull { it.key() == "maxSavingsType" }?.value()
                } ?: SavingsType.PERCENTAGE
                val variation =
                    AttachVariation.entries.firstOrNull {
                        it.name == attributes?.firstOrNull { it.key() == "variation" }?.value()
                    } ?: AttachVariation.DEFAULT
                val bannerModifier = Modifier.fillMaxSize().testTag("AttachBanner")
                val contextInput = LocalContextInputProvider.current.contextInput()
                val savingsInput = AttachSavingsInput(
                    percent = Optional.presentIfNotNull(maxSavings),
                    type = Optional.presentIfNotNull(savingsType),
                    expiry = Optional.presentIfNotNull(endDate),
                    start = Optional.presentIfNotNull(startDate),
                    variant = variation
                )
                // Cache and fetch strategies are fixed here rather than taken from the caller.
                AttachBanner(
                    context =
                    contextInput,
                    input =
                    savingsInput,
                    cacheStrategy =
                    CacheStrategy.IN_MEMORY_AND_DISK,
                    fetchStrategy =
                    FetchStrategy.CACHE_AND_NETWORK,
                    modifier =
                    bannerModifier,
                    defaultCurrency =
                    viewModel.searchContext()?.currency()?.code(),
                    trackingComposeContext =
                    trackingOf(LocalTelemetryProvider.current)
                )
            }
            else -> {
                // Any other component name needs attributes; without them, this branch yields
                // null.
                if (attributes == null) {
                    null
                } else {
                    // Collects the explore state with lifecycle awareness. The card appears only
                    // when a state exists and this component's attributes equal the ones held by
                    // the explore view model, so only the matching component shows it.
                    val exploreState = exploreViewModel.exploreState().collectAsStateWithLifecycle().value
                    if (exploreState != null && attributes == exploreViewModel.exploreAttributes()) {
                        PropertyExploreCard(interaction, exploreState)
                    }
                    Unit
                }
            }
        }
    } else if (item is PropertyListItem.SortAndFilter) {
        // getOrNull passes null to the section when no input value is held.
        val sortAndFilterInput = viewModel.sortAndFilterInput()
        SortAndFilterSection(item, sortAndFilterInput?.getOrNull(), interaction, modifier)
    } else if (item is PropertyListItem.Disclaimer) {
        ListingDisclaimer(
            item,
            modifier.padding(horizontal = horizontalListPadding())
        )
    } else if (item is PropertyListItem.Notification) {
        val notificationType = item.notification().type()
        // A notification is critical only when it has a type and NotificationTypes classes that
        // type as critical; a null type is shown as standard.
        val entry = if (notificationType != null && NotificationTypes.isCritical(notificationType)) {
            NotificationEntry.Critical
        } else {
            NotificationEntry.Standard
        }
        NotificationCard(
            modifier = Modifier.padding(vertical = verticalListPadding()),
            requestModel = item.notification(),
            notificationCardEntry = entry,
            index = index,
            interaction = interaction
        )
    } else if (item is PropertyListItem.Insight) {
        InsightCard(
            modifier = Modifier.padding(vertical = verticalListPadding()),
            viewModel = item,
            interaction = interaction
        )
    } else if (item is PropertyListItem.Recommendation) {
        RecommendationCard(item, interaction, modifier)
    } else if (item is PropertyListItem.Footer) {
        // Only a footer that is the last element gets bottom spacing; in a list of 10 rows, that
        // means index 9.
        val footerModifier = if (propertiesList.size - 1 == index) {
            Modifier.padding(bottom = DesignTokens.bottomSpacing())
        } else {
            Modifier
        }
        ListingFooter(footerModifier, item, interaction)
    } else if (item is PropertyListItem.Content) {
        ContentSection(Modifier, item.content(), interaction)
    } else {
        Unit
    }
}

/**
 * Routes sponsored-carousel events. Analytics events and card clicks are logged through trackEvent
 * and forwarded as TravelAds interactions, while impression URLs are checked against the view
 * model's shared set. Interaction types not listed here are ignored.
 */
private fun handleTravelAdsInteraction(
    interaction: (PropertyListInteraction) -> Unit,
    viewModel: SrpViewModel,
    discoveryInteraction: DiscoveryInteraction,
) {
    when (discoveryInteraction) {
        is DiscoveryInteraction.AnalyticsEvent -> {
            val analytics = discoveryInteraction.analytics()
            // Null analytics drops the event entirely, so it is neither logged nor forwarded.
            if (analytics != null) {
                viewModel.trackEvent(
                    analytics.referrerId(),
                    analytics.linkName(),
                    analytics.eventType()?.rawValue ?: ""
                )
                interaction(PropertyListInteraction.TravelAdsAnalytics(analytics))
            }
        }
        is DiscoveryInteraction.CardClick -> {
            val analytics = discoveryInteraction.card().tracking().click().analytics()
            viewModel.trackEvent(analytics.referrerId(), analytics.linkName(), EventType.CLICK.rawValue)
            interaction(PropertyListInteraction.TravelAdsCardClick(discoveryInteraction.card()))
        }
        is DiscoveryInteraction.ImpressionUrls -> {
            val urls = discoveryInteraction.analytics().impressionUrls()
            for (url in urls ?: emptyList()) {
                // Same rule as in ListingCard: each URL is forwarded once, when it first enters
                // the set, and a null list forwards nothing.
                if (viewModel.impressionUrls().add(url)) {
                    interaction(PropertyListInteraction.ImpressionUrl(url))
                }
            }
        }
        is DiscoveryInteraction.CarouselImpression -> {
            // With urls [a, b] and only a recorded, containsAll is false, so the carousel is
            // reported once and both URLs are added; the next identical event finds both present
            // and is skipped. An empty list is never reported.
            val urls = discoveryInteraction.analytics().impressionUrls() ?: emptyList()
            // Only report the carousel when some of its impression URLs are new.
            if (urls.isNotEmpty() && !viewModel.impressionUrls().containsAll(urls)) {
                val analytics = discoveryInteraction.analytics()
                viewModel.trackEvent(
                    analytics.referrerId(),
                    analytics.linkName(),
                    analytics.eventType()?.rawValue ?: ""
                )
                interaction(PropertyListInteraction.TravelAdsImpression(discoveryInteraction.analytics()))
                // The URLs are added without sending ImpressionUrl events, so the other paths will
                // not later report them one by one.
                viewModel.impressionUrls().addAll(urls)
            }
        }
        else -> Unit
    }
}

/**
 * Lays out every row of propertiesList in a lazy grid: property cards take one cell, and every
 * other item takes the full row. The grid height is pinned to the screen height in dp, so
 * scrolling happens within that height.
 */
@Composable
fun LodgingPropertyGridListing(
    srpViewModel: SrpViewModel,
    propertiesList: List<PropertyListItem>,
    alternateDestinations: String?,
    compareViewModel: LodgingCompareViewModel,
    exploreViewModel: ExploreViewModel,
    interaction: (PropertyListInteraction) -> Unit,
    modifier: Modifier = Modifier,
    messageConfig: MessageConfig? = null,
    showSearchCta: Boolean? = null,
    singleColumn: Boolean,
) {
    // Remembered, so the scroll position survives recomposition.
    val state = rememberLazyGridState()
    val signalProvider = LocalSignalProvider.current
    Box {
        // Two columns unless singleColumn is set; maxLineSpan then equals the column count, so
        // full-row items span 1 or 2 cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (singleColumn) 1 else 2),
            modifier = Modifier.height(LocalConfiguration.current.screenHeightDp.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing()),
            horizontalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing()),
        ) {
            // This loop runs while the grid's item list is being declared, not when an item
            // scrolls into view. The render bookkeeping therefore runs inside each item's content,
            // once the item enters composition.
            propertiesList.forEachIndexed { index, listItem ->
                if (listItem is PropertyListItem.Property) {
                    item {
                        ListingCard(
                            propertiesList,
                            alternateDestinations,
                            srpViewModel,
                            compareViewModel,
                            exploreViewModel,
                            listItem,
                            index,
                            interaction,
                            modifier,
                            messageConfig,
                            lineOfBusiness = srpViewModel.lineOfBusiness(),
                            showSearchCta = showSearchCta
                        )
                        // Keyed on index, so the effect runs each time the item enters
                        // composition, and again only if its index changes while it stays
                        // composed.
                        LaunchedEffect(index) {
                            trackGridItemRendered(srpViewModel, index, interaction)
                        }
                    }
                } else {
                    // Anything other than a property card spans the whole row.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ListingCard(
                            propertiesList,
                            alternateDestinations,
                            srpViewModel,
                            compareViewModel,
                            exploreViewModel,
                            listItem,
                            index,
                            interaction,
                            modifier,
                            messageConfig,
                            lineOfBusiness = srpViewModel.lineOfBusiness(),
                            showSearchCta = showSearchCta
                        )
                        LaunchedEffect(index) {
                            trackGridItemRendered(srpViewModel, index, interaction)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Keeps lastRenderedIndex at the highest index seen: if it is 5 and item 3 renders, it stays 5,
 * while item 7 raises it to 7. trackItemRendered is called for every rendered index either way.
 */
private fun trackGridItemRendered(
    srpViewModel: SrpViewModel,
    index: Int,
    interaction: (PropertyListInteraction) -> Unit,
) {
    if (index > srpViewModel.lastRenderedIndex()) {
        srpViewModel.setLastRenderedIndex(index)
    }
    srpViewModel.trackItemRendered(index, srpViewModel.lineOfBusiness(), interaction = interaction)
}

@Composable
fun PropertyExploreCard(
    interaction: (PropertyListInteraction) -> Unit = {},
    exploreState: ExploreState.Loaded,
) {
    val experimentProvider = LocalExperimentProvider.current
    // remember with no keys resolves and logs the experiment once when the card enters
    // composition, not on every recomposition.
    val experiment = remember {
        experimentProvider.resolveExperimentAndLog(Experiments.LODGING_NEIGHBOURHOOD_SEARCH.id)
    }
    NeighborhoodExploreCard(exploreState, interaction, experiment)
}

@Composable
fun PropertyListEvleVo(
    item: PropertyListItem.EvleVo,
    srpViewModel: SrpViewModel,
    interaction: (PropertyListInteraction) -> Unit,
) {
    // The collected value serves only as a remember key; when it changes, searchInput is read
    // again from the flow's current value.
    val collectedInput = srpViewModel.searchInputState().collectAsStateWithLifecycle().value
    val searchInput = remember(collectedInput) { srpViewModel.searchInputState().value }
    val staySelectorViewModel: StaySelectorViewModel = viewModel()
    val lowIntentHandler = LowIntentHandler.current()
    EvleVo(
        item.banner(),
        { _, _, _, _, _ -> },
        config = BannerConfig("Search Results", fullWidth = false),
        onAction = { action ->
            when (action) {
                is BannerAction.Navigate -> interaction(PropertyListInteraction.BannerNavigate(action.target()))
                is BannerAction.InvokeFunction -> {
                    val functionName = action.name()
                    // applyStaySelectorOption goes only to the stay selector view model.
                    // applyLowIntent applies the low-intent input when the search has one and is
                    // then forwarded like any other function. Every other name is only forwarded.
                    if (functionName == "applyStaySelectorOption") {
                        staySelectorViewModel.applyOption(action.params(), interaction)
                    } else if (functionName == "applyLowIntent") {
                        val lowIntentInput = searchInput?.lowIntentInput()
                        if (lowIntentInput != null) {
                            lowIntentHandler.apply(lowIntentInput, action.params())
                        }
                        invokeFunction(action, interaction)
                    } else {
                        invokeFunction(action, interaction)
                    }
                }
                is BannerAction.Select -> interaction(PropertyListInteraction.BannerSelect(action.id(), action.value()))
            }
        }
    )
}

@Composable
fun DrateTecView(
    contextInput: ContextInput,
    onAction: (PartnershipBannerAction) -> Unit = {},
) {
    // Builds the placement input from an empty list and a fixed page identifier, both wrapped as
    // present values.
    val placementInput = PartnershipPlacementInput(
        Optional.Present(emptyList()),
        Optional.Present("page.Hotel-Search")
    )
    // The slots lambda draws nothing and the placeholder is null; banner actions go to onAction,
    // which ignores them by default.
    PartnershipBanner(
        contextInput,
        Optional.Present(placementInput),
        slots = PartnershipBannerSlots { _, _, _, _, _ -> },
        modifier = Modifier,
        analytics = PartnershipBannerAnalytics("Search Results"),
        placeholder = null,
        onAction = onAction
    )
}

/**
 * Reports a card's impression URL only when it is not yet in the set. A null card, missing
 * analytics or a null URL does nothing, and a URL already in impressionURLs is skipped. The set is
 * changed in place, so callers share one set across cards and recompositions.
 */
fun trackCardImpression(
    cardData: PropertyCardData?,
    impressionURLs: MutableSet<String>,
    cardInteraction: (PropertyListInteraction) -> Unit,
) {
    if (cardData != null) {
        val impressionAnalytics = cardData.impressionAnalytics()
        if (impressionAnalytics != null) {
            val url = impressionAnalytics.url()
            if (url != null && !impressionURLs.contains(url)) {
                impressionURLs.add(url)
                cardInteraction(PropertyListInteraction.ImpressionUrl(url))
            }
        }
    }
}

fun invokeFunction(
    invokeFunctionInteraction: BannerAction.InvokeFunction,
    interaction: (PropertyListInteraction) -> Unit,
) {
    val functionName = invokeFunctionInteraction.name()
    // Each parameter value is wrapped in a FunctionParam; if the action has no params, the
    // interaction carries null instead of a list.
    val params = invokeFunctionInteraction.params()?.map { LodgingCardFragment.FunctionParam("", it) }
    interaction(PropertyListInteraction.InvokeFunction(functionName, params))
}
