/*
 * Renders a lodging property summary from a main query state plus several optional section
 * queries. The outer PropertySummary keeps an expanded flag that an event bus subscription sets,
 * starts the pricing, summary, highlights, reviews, amenities and fast-track fetches with that
 * flag, and passes their states to the inner overload under a scoped action handler. The inner
 * overload reports the loaded property info through onLinkClick and delegates layout to
 * PropertySummaryViewContainer. The container picks sections from feature flags, config data, the
 * window width class and the reviews dialog state, and fades between a loading placeholder and the
 * content. The helpers at the end build the optional fast-track state, classify screen width and
 * map the payload of a DataResult.
 */
package propertysummary

import actionhandlers.ScopedActionHandler
import actions.PropertySummaryAction
import amenities.rememberAmenities
import amenitiesquery.AmenitiesQuery
import amenitiesui.PropertyAmenities
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cardmodel.CardModel
import cardmodeldefaults.EmptyCardModel
import carousel.rememberCarouselState
import com.renvarix.egds.tokens.AnimationTiming
import com.renvarix.egds.tokens.Spacing
import d75.f1_2
import details.PropertyDetailsSection
import dimens.pageHorizontalPadding
import ecommerce.EcommerceContextFactory
import events.ExpandEvent
import experiments.ExperimentVariant
import fasttrack.rememberFastTrack
import fasttrackquery.FastTrackQuery
import flags.isFastTrackEnabled
import flags.isReviewsDialogEnabled
import flags.useWideSpacing
import g2.c0_2
import highlights.PropertyHighlights
import highlights.rememberHighlights
import highlightsquery.HighlightsQuery
import layoutflags.isCompactSummaryEnabled
import linkhandling.LinkHandlers
import mappers.createProductIdentifier
import messaging.PropertyMessages
import pc.w0_2
import pricing.rememberPricing
import pricingquery.PricingQuery
import providers.LocalActionHandler
import providers.LocalEventBus
import providers.LocalFeatureProvider
import providers.LocalTelemetryProvider
import providers.rememberContextInput
import result.DataResult
import reviews.PropertyReviews
import reviews.rememberReviews
import reviewsdialog.PropertyReviewsDialog
import reviewsquery.ReviewsQuery
import summary.SummarySection
import summary.rememberSummary
import summarydata.SummaryQuery
import summaryevents.PropertySummaryVisibleEvent
import summaryquery.PropertySummaryQuery
import tracking.trackVisibility
import types.ContextInput
import types.ProductIdentifierInput
import types.PropertySearchCriteriaInput
import types.ShoppingContextInput
import windowsize.WindowWidthClass

/**
 * Entry point that owns the expanded flag and the fetch states; callers only supply the main query
 * state, identifiers and config.
 */
@Composable
fun PropertySummary(
  state: State<DataResult<PropertySummaryQuery.Data>>,
  modifier: Modifier = Modifier,
  productIdentifier: ProductIdentifierInput,
  contextInput: ContextInput = rememberContextInput(),
  shoppingContext: w0_2<ShoppingContextInput>,
  propertySummaryConfigData: PropertySummaryConfigData,
  propertyId: String,
  searchCriteria: w0_2<PropertySearchCriteriaInput>,
  onLinkClick: (String, PropertySummaryQuery.PropertyInfo) -> Unit = { _, _ -> },
  onAction: (PropertySummaryAction) -> Unit = { },
  cardModel: CardModel = EmptyCardModel,
) {
  // Starts false and only ever becomes true here, so every fetch below first runs with
  // isExpandedInput false and gets true after an ExpandEvent.
  var isExpanded by remember { mutableStateOf(false) }
  val eventBus = LocalEventBus.current
  // Rebuilt only when cardModel changes, so the handler given to the subscription calls the
  // current card model before it flips isExpanded.
  val onExpandEvent: (ExpandEvent) -> Unit = remember(cardModel) {
    {
      cardModel.invoke()
      isExpanded = true
    }
  }
  val scope = f1_2.c()

  // Expands the summary once an expand event arrives.
  LaunchedEffect(propertyId) {
    // Keyed on propertyId, so a new property restarts the effect and subscribes again with the new
    // coroutine scope.
    eventBus.subscribe(ExpandEvent::class, this, scope, null, onExpandEvent)
  }

  // The caller's modifier plus this semantics block is what the inner overload receives as its
  // modifier.
  val semanticsModifier = modifier.then(Modifier.semantics { c0_2.a(this, true) })

  // Built on every composition from the feature provider; it goes to each fetch as
  // shoppingContext, while the caller's shoppingContext is only passed as shoppingContextInput to
  // the highlights and amenities fetches.
  val ecommerce = EcommerceContextFactory.create(LocalFeatureProvider.current)
  // Each fetch state is passed on under the parameter named for the function that produced it:
  // rememberPricing's result as pricingFlow, rememberSummary's as summaryFlow, and so on.
  val summaryFlow = rememberPricing(
    searchFormInput = searchCriteria,
    propertyIdInput = propertyId,
    shoppingContext = ecommerce,
    isExpandedInput = isExpanded,
  )
  val highlightFlow = rememberSummary(
    searchFormInput = searchCriteria,
    propertyIdInput = propertyId,
    shoppingContext = ecommerce,
    experimentVariant = propertySummaryConfigData.variant,
    isExpandedInput = isExpanded,
  )

  val amenitiesFlow = rememberHighlights(
    searchFormInput = searchCriteria,
    propertyIdInput = propertyId,
    shoppingContext = ecommerce,
    isExpandedInput = isExpanded,
    shoppingContextInput = shoppingContext,
  )

  val reviewsFlow = rememberReviews(
    propertyIdInput = propertyId,
    searchFormInput = searchCriteria,
    shoppingContext = ecommerce,
    isExpandedInput = isExpanded,
  )

  val pricingFlow = rememberAmenities(
    searchFormInput = searchCriteria,
    propertyIdInput = propertyId,
    shoppingContext = ecommerce,
    isExpandedInput = isExpanded,
    shoppingContextInput = shoppingContext,
    getRequest = { productIdentifierInput, contextInput ->
      AmenitiesQuery(contextInput, productIdentifierInput)
    }
  )

  // Returns null when the fast-track flag is off, and then the container shows highlights instead
  // of the fast-track headline layout.
  val fastTrackDataState = getFastTrackData(
    searchCriteria = searchCriteria,
    propertyId = propertyId,
    featureId = "headline-top-of-pdp",
    isExpandedInput = isExpanded,
    isEnabled = isFastTrackEnabled(LocalFeatureProvider.current),
  )

  // Content below sees a ScopedActionHandler that wraps whatever handler the parent provided.
  CompositionLocalProvider(LocalActionHandler provides ScopedActionHandler(LocalActionHandler.current)) {
    // The inner overload takes nullable search criteria, so the value from searchCriteria.a() may
    // be null; sections that need criteria then stay out.
    PropertySummary(
      state = state,
      context = contextInput,
      propertyId = propertyId,
      modifier = semanticsModifier,
      productIdentifier = productIdentifier,
      searchCriteria = searchCriteria.a(),
      shoppingContext = shoppingContext,
      propertySummaryConfigData = propertySummaryConfigData,
      onLinkClick = onLinkClick,
      onAction = onAction,
      summaryFlow = highlightFlow,
      highlightsFlow = amenitiesFlow,
      reviewsFlow = reviewsFlow,
      pricingFlow = summaryFlow,
      amenitiesFlow = pricingFlow,
      fastTrackFlow = fastTrackDataState
    )
  }
}

/**
 * Usable without the outer overload; every fetch state defaults to null, and the container then
 * shows those sections with null data.
 */
@Composable
fun PropertySummary(
  state: State<DataResult<PropertySummaryQuery.Data>>,
  context: ContextInput,
  propertyId: String,
  modifier: Modifier = Modifier,
  productIdentifier: ProductIdentifierInput,
  searchCriteria: PropertySearchCriteriaInput? = null,
  shoppingContext: w0_2<ShoppingContextInput> = w0_2.a.a(),
  propertySummaryConfigData: PropertySummaryConfigData,
  onLinkClick: (String, PropertySummaryQuery.PropertyInfo) -> Unit = { _, _ -> },
  onAction: (PropertySummaryAction) -> Unit = { },
  summaryFlow: State<DataResult<SummaryQuery.Data>>? = null,
  highlightsFlow: State<DataResult<HighlightsQuery.Data>>? = null,
  reviewsFlow: State<DataResult<ReviewsQuery.Data>>? = null,
  pricingFlow: State<DataResult<PricingQuery.Data>>? = null,
  amenitiesFlow: State<DataResult<AmenitiesQuery.Data>>? = null,
  fastTrackFlow: State<DataResult<FastTrackQuery.Data>>? = null
) {
  PropertySummaryViewContainer(
    modifier = modifier,
    state = state,
    context = context,
    propertyId = propertyId,
    searchCriteria = searchCriteria,
    productIdentifier = productIdentifier,
    shoppingContext = shoppingContext,
    propertySummaryConfigData = propertySummaryConfigData,
    onAction = onAction,
    summaryFlow = summaryFlow,
    highlightsFlow = highlightsFlow,
    reviewsFlow = reviewsFlow,
    pricingFlow = pricingFlow,
    amenitiesFlow = amenitiesFlow,
    fastTrackFlow = fastTrackFlow
  )

  // This runs in an effect keyed on the property info, so onLinkClick fires once per load while
  // property info is present. When details has no id, propertyId is the fallback.
  val data = state.value.data?.propertyInfo
  LaunchedEffect(data) {
    if (data != null) {
      val resultUrl = data.identity.details?.id ?: propertyId
      onLinkClick(resultUrl, data)
    }
  }
}

/**
 * Lays out the summary; the sections that read state.value recompose as the main query moves
 * between Loading, Success and Error.
 */
@Composable
internal fun PropertySummaryViewContainer(
  modifier: Modifier,
  state: State<DataResult<PropertySummaryQuery.Data>>,
  context: ContextInput,
  propertyId: String,
  searchCriteria: PropertySearchCriteriaInput?,
  productIdentifier: ProductIdentifierInput,
  shoppingContext: w0_2<ShoppingContextInput> = w0_2.a.a(),
  propertySummaryConfigData: PropertySummaryConfigData,
  onAction: (PropertySummaryAction) -> Unit = { },
  summaryFlow: State<DataResult<SummaryQuery.Data>>?,
  highlightsFlow: State<DataResult<HighlightsQuery.Data>>?,
  reviewsFlow: State<DataResult<ReviewsQuery.Data>>?,
  pricingFlow: State<DataResult<PricingQuery.Data>>?,
  amenitiesFlow: State<DataResult<AmenitiesQuery.Data>>?,
  fastTrackFlow: State<DataResult<FastTrackQuery.Data>>?,
) {

  // Only the reviews dialog uses this padding; the page columns use pageHorizontalPadding instead.
  val horizontalPadding = when {
    useWideSpacing(LocalFeatureProvider.current) -> Spacing.wide
    else -> Spacing.standard
  }

  // Held as a composable lambda and rebuilt only when propertyId, searchCriteria or context
  // change; the same lambda is handed to ReviewsDialogHost, the headline and the highlights.
  val reviewsDialog = remember<@Composable () -> Unit>(propertyId, searchCriteria, context) {
    {
      // Without search criteria the dialog renders nothing at all.
      if (searchCriteria != null) {
        PropertyReviewsDialog(
          context = context,
          propertyId = propertyId,
          searchCriteria = searchCriteria,
          shoppingContext = shoppingContext,
          modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .trackVisibility("PropertySummaryReviewsDialog") { },
          onReviewsActionClick = {
            onAction(PropertySummaryAction.LinkClicked(it))
          },
        )
      }
    }
  }

  val featureProvider = LocalFeatureProvider.current
  // These flags are read once when this composable enters composition, so a flag change takes
  // effect only after it leaves and re-enters.
  val showReviewsDialog = remember { isReviewsDialogEnabled(featureProvider) }
  val isCompactSummary = remember { isCompactSummaryEnabled(featureProvider) }
  // Null means the dialog host has not reported yet; ReviewsDialogHost writes it through the
  // setter passed below.
  val showReviews = remember { mutableStateOf<Boolean?>(null) }
  val windowSizeClass by rememberWindowSizeClass()
  // Recomputed only when the width class changes; compact layout needs both the compact-summary
  // flag and a COMPACT width.
  val useCompactLayout = remember(windowSizeClass.ordinal) {
    isCompactSummary && windowSizeClass == WindowWidthClass.COMPACT
  }

  Column(
    modifier = Modifier
      .testTag("PropertySummary")
      .padding(start = pageHorizontalPadding(), end = pageHorizontalPadding()),
  ) {
    // With the dialog flag off the host is never composed and showReviews stays null, so
    // showContent depends only on the flag.
    if (showReviewsDialog) {
      ReviewsDialogHost(
        searchCriteria,
        showReviews.value,
        { showReviews.value = it },
        propertyId,
        reviewsDialog,
      )
    }

    // The summary stays hidden while the reviews dialog flow has not been dismissed.
    val showContent = !showReviewsDialog || showReviews.value == false

    Column {
      if (showContent) {
        // Published from an effect, so it is sent once each time content becomes shown, with
        // isExpanded false.
        val visibleEventBus = LocalEventBus.current
        LaunchedEffect(Unit) {
          visibleEventBus.publish(PropertySummaryVisibleEvent(isExpanded = false))
        }
        // Banner and headline share the caller's modifier, each with its own bottom padding added.
        val bannerModifier = modifier.then(
          Modifier
            .padding(bottom = Spacing.compact)
            .trackVisibility("PropertySummaryBanner") { }
        )
        // Null anywhere along this chain, including while loading, passes a null message to the
        // banner.
        val bannerMessage = state.value.data?.propertyInfo?.bannerFragment?.banner?.message
        PropertySummaryBanner(
          bannerModifier,
          bannerMessage,
          { onAction(PropertySummaryAction.LinkClicked(it)) },
        )

        // Fast-track headlines get the larger section spacing; without fast-track the headline
        // sits closer to the highlights below.
        val headlineModifier = if (fastTrackFlow != null) {
          modifier.padding(bottom = Spacing.section)
        } else {
          modifier.padding(bottom = Spacing.compact)
        }
        PropertyHeadline(
          headlineModifier,
          fastTrackFlow,
          pricingFlow,
          { onAction(PropertySummaryAction.HeadlineLinkClicked(it)) },
        ) {
          reviewsDialog()
        }
      }

      // Reserves extra height above the placeholder only while the main query is loading.
      if (state.value is DataResult.Loading) {
        Spacer(modifier = Modifier.height(Spacing.placeholder))
      }

      Box(modifier) {
        // Both visibility blocks read the same Loading check, so exactly one is visible at a time.
        AnimatedVisibility(
          visible = state.value is DataResult.Loading,
          enter = fadeIn(tween(AnimationTiming.fade)),
          exit = fadeOut(tween(AnimationTiming.fade)),
        ) {
          PropertySummaryLoading()
        }

        // With no exit transition the content disappears at once when loading starts again, while
        // the placeholder fades in.
        AnimatedVisibility(
          visible = state.value !is DataResult.Loading,
          enter = fadeIn(tween(AnimationTiming.fade)),
          exit = ExitTransition.None,
        ) {
          Column {
            if (showContent) {
              // The header needs both the config switch and a non-compact summary.
              if (propertySummaryConfigData.showHeader && !isCompactSummary) {
                PropertySummaryHeader(
                  propertyId = propertyId,
                  searchCriteria = w0_2.a.c(searchCriteria),
                  modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing.compact),
                )
              }
              // Highlights and a fast-track headline never show together; the fast-track state
              // being non-null hides highlights.
              if (fastTrackFlow == null) {
                PropertyHighlights(
                  Modifier.padding(bottom = Spacing.section),
                  highlightsFlow?.value,
                  reviewsDialog,
                  { url -> onAction(PropertySummaryAction.LinkClicked(url)) },
                )
              }
            }

            // map keeps the Loading, Success or Error wrapper and exposes only the summary part of
            // the property info.
            PropertyOverview(
              Modifier.padding(bottom = Spacing.section),
              state.value.map { it.propertyInfo.summary },
            )

            PropertyReviews(
              reviewsFlow?.value,
              Modifier.padding(bottom = Spacing.section),
              propertySummaryConfigData.sectionStyle,
              rememberCarouselState(),
            )

            // Messages appear here for non-compact layouts and after the summary section for
            // compact ones, so with showMessages true they render exactly once.
            if (!useCompactLayout && propertySummaryConfigData.showMessages) {
              PropertyMessages(
                propertyId = propertyId,
                modifier = Modifier.padding(bottom = Spacing.section),
              )
            }

            // Space overview is dropped for compact summaries whatever the width.
            if (!isCompactSummary) {
              SpaceOverview(
                state.value.map { it.propertyInfo.spaceOverview.overview },
                Modifier
                  .trackVisibility("PropertySummarySpaceOverview") { }
                  .semantics { c0_2.a(this, true) }
                  .padding(bottom = Spacing.section),
              )
            }

            // Composed only when search criteria exist and createProductIdentifier yields a
            // non-null identifier.
            searchCriteria?.let { createProductIdentifier(it, propertyId, shoppingContext) }?.let { amenitiesIdentifier ->
              ProductAmenities(
                Modifier
                  .testTag("ProductAmenitiesContainer")
                  .fillMaxWidth()
                  .padding(bottom = Spacing.section),
                amenitiesIdentifier,
                onAction,
              )
            }

            // Runs when this content block enters composition, so Displayed is sent again each
            // time content returns after a loading phase.
            LaunchedEffect(Unit) {
              onAction(PropertySummaryAction.Displayed)
            }

            // The summary section is shown for any experiment variant other than the control
            // value.
            if (propertySummaryConfigData.variant != ExperimentVariant.CONTROL.value()) {
              SummarySection(Modifier.padding(bottom = Spacing.section), summaryFlow)
            }

            // Compact counterpart of the messages block above.
            if (useCompactLayout && propertySummaryConfigData.showMessages) {
              PropertyMessages(
                propertyId = propertyId,
                modifier = Modifier.padding(bottom = Spacing.section),
              )
            }

            // Passes the amenities data directly, so a missing fetch state and a fetch with no
            // data both give null.
            PropertyAmenities(
              Modifier.padding(bottom = Spacing.section),
              amenitiesFlow?.value?.data,
              LinkHandlers.create(
                LocalContext.current,
                LocalTelemetryProvider.current,
                null,
                false,
                onLinkClicked = { },
                onComplete = { },
              ),
              propertySummaryConfigData.sectionStyle,
              productIdentifier,
            )

            // Each toggle of the details section is reported to the caller as SectionToggled.
            PropertyDetailsSection(context, productIdentifier, modifier = Modifier) {
              onAction(PropertySummaryAction.SectionToggled)
            }
          }
        }
      }
    }
  }
}

/**
 * Gives null either when disabled or when searchCriteria.a() yields null; only then is
 * rememberFastTrack skipped.
 */
@Composable
fun getFastTrackData(
  searchCriteria: w0_2<PropertySearchCriteriaInput>,
  propertyId: String,
  featureId: String,
  isExpandedInput: Boolean = false,
  isEnabled: Boolean,
): State<DataResult<FastTrackQuery.Data>>? {
  var fastTrackData: State<DataResult<FastTrackQuery.Data>>? = null
  // rememberFastTrack is called conditionally, so whether it runs follows isEnabled and the
  // criteria on each composition.
  if (isEnabled) {
    searchCriteria.a()?.let { criteria ->
      fastTrackData = rememberFastTrack(
        featureId,
        searchCriteria = createProductIdentifier(criteria, propertyId),
        isExpanded = isExpandedInput,
      )
    }
  }
  return fastTrackData
}

/**
 * Maps a width to the first class whose range contains it, checking COMPACT, then MEDIUM, with
 * EXPANDED as the fallback.
 */
fun calculateWindowSizeClass(screenWidth: Dp): WindowWidthClass {
  val compact = WindowWidthClass.COMPACT
  // A width exactly at COMPACT's upper bound also lies in the MEDIUM range below, but this check
  // runs first, so it is COMPACT.
  if (screenWidth in 0.dp..compact.upperBound) {
    return compact
  }
  val medium = WindowWidthClass.MEDIUM
  // Only widths above COMPACT's bound up to and including MEDIUM's bound reach MEDIUM.
  if (screenWidth in compact.upperBound..medium.upperBound) {
    return medium
  }
  return WindowWidthClass.EXPANDED
}

/**
 * Applies mapFn to the payload and keeps the result kind; Success always maps, while Error and
 * Loading map only when they carry data, keeping a null payload null.
 */
fun <T, R> DataResult<T>.map(mapFn: (T) -> R): DataResult<R> = when (this) {
  is DataResult.Success -> DataResult.Success(mapFn(data), metadata, extensions)
  is DataResult.Error -> DataResult.Error(data?.let { mapFn(it) }, throwable, metadata)
  is DataResult.Loading -> DataResult.Loading(data?.let { mapFn(it) })
}

/**
 * Exposes the width class as state derived from the configuration's screen width.
 */
@Composable
fun rememberWindowSizeClass(): State<WindowWidthClass> {
  val screenWidth = LocalConfiguration.current.screenWidthDp.dp
  // Keyed on the width, so a configuration change in width creates a new derived state and
  // recomputes the class.
  return remember(screenWidth) {
    derivedStateOf { calculateWindowSizeClass(screenWidth) }
  }
}
