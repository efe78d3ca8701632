/*
 * Renders the checkout confirmation page from a query response that is loading, successful or
 * failed, and reports what the user sees to telemetry and clickstream tracking. The public
 * ConfirmationSummary entry point reads the tracking, telemetry and experiment providers and picks
 * a layout from the window size. It hands a loaded summary to a private overload, which draws
 * either a banner-style header and card or a plain image and content column. Presentation, load,
 * error and button-click events go through the small private helpers, which share the session id,
 * order id and line of business. The view-trip button logs its events before it calls the caller's
 * callback with the trip id.
 */
package confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.ConfirmationPageButtonClickEvent
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import com.eg.zenlatro.checkout.common.ModuleLoadedEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens

import tracking.Tracking
import buttons.ButtonType
import buttons.TextSize
import checkout.LoadSource
import app.loading.Placeholder
import app.checkout.signal.ModuleTelemetry as ModuleTelemetryAdapter
import heading.SectionHeading
import experiments.ExperimentUtils
import models.TextModel
import graphql.ConfirmationSummaryQuery.ConfirmationData
import graphql.ConfirmationSummaryQuery.ConfirmationSummary
import graphql.ConfirmationSummaryQuery.SummarySection
import imagemodel.ImageSize
import imagemodel.ImageType
import impressions.trackImpression
import app.checkout.signal.LoadingCard
import app.providers.SharedProviders
import purchase.PurchaseEventFactory
import purchase.PurchaseTracker
import app.graphql.Response
import sharebanner.AncillaryRequest as ScreenshotDetectionProvider
import sharebanner.ErrorRenderers as ShareBannerProvider
import theme.LocalThemeOverride
import theme.themeOverride
import analytics.ClickstreamEvent as ConfirmationTrackingEvent
import analytics.createClickstreamEvent
import types.HeadingSize
import types.LineOfBusiness
import typography.TypographyStyle
import windowsize.WindowSizeClass
import windowsize.currentWindowSize

/**
 * Shows a remote image at a fixed square size from DesignTokens.imageSize, stretched to full width
 * and centred vertically. contentDescription defaults to an empty string, not null.
 */
@Composable
fun ConfirmationSummaryImage(
    url: String,
    testTag: String,
    contentDescription: String? = ""
) {
    val imagePresentation = ImageType.Remote(
        imageUrl = url
    )
    EGDSImage(
        imagePresentation,
        Modifier
            .testTag(testTag)
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically),
        contentDescription,
        size = ImageSize.Fixed(
            height = DesignTokens.imageSize,
            width = DesignTokens.imageSize
        )
    )
}

/**
 * Skeleton shown while the confirmation query loads. It draws a loading card whose inner height is
 * the large spacing token when isLarge is true and the small one otherwise, followed by a
 * fixed-height placeholder bar.
 */
@Composable
fun ConfirmationSummaryLoadingState(
    modifier: Modifier,
    isLarge: Boolean
) {
    val centredCardHeight =
        if (isLarge) DesignTokens.largeSpacing else DesignTokens.smallSpacing
    // The full-width token is used as the vertical gap between the card and the placeholder, not
    // as a height.
    val variableCardHeight = DesignTokens.fullWidth
    Column(
        modifier = modifier
            .testTag("ConfirmationSummaryLoadingState"),
        verticalArrangement = Arrangement.spacedBy(variableCardHeight)
    ) {
        LoadingCard(
            modifier = Modifier.fillMaxWidth(1.0f),
            contentModifier = Modifier.height(centredCardHeight)
        )
        Placeholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(DesignTokens.placeholderHeight)
        )
    }
}


/**
 * Banner layout: a themed header holding the illustration and heading, then a card holding the
 * body. A null summary switches every part to its fallback: the fixed illustration URL, the
 * string-resource heading, the fallback test tags and the fallback content. The header and the
 * card are emitted into the caller's layout one after the other.
 */
@Composable
fun ConfirmationSummaryScreenForHcom(
    modifier: Modifier = Modifier,
    confirmationSummary: ConfirmationSummary? = null,
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    onCtaClick: (String?) -> Unit,
    isLarge: Boolean
) {
    // Only the header column sits inside the theme override; the CollectionCard below is emitted
    // outside it.
    CompositionLocalProvider(LocalThemeOverride provides themeOverride()) {
        Column(
            modifier = Modifier
                .background(
                    ColorTokens.headerBackground
                )
                .fillMaxWidth()
                .padding(DesignTokens.headerPadding),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.headerSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed illustration URL is used when the summary, its image or its image data is
            // missing. The test tag, however, switches only on whether the summary itself is null.
            ConfirmationSummaryImage(
                url = confirmationSummary?.image?.imageData?.url
                    ?: "https://cdn.example/illustrations/Confirmation_2.png",
                testTag = if (confirmationSummary != null) "ConfirmationSummaryImage" else "ConfirmationSummaryFallbackImage",
                contentDescription = confirmationSummary?.image?.imageData?.description ?: ""
            )

            // The heading is shown here in the header, which is why the card body below is told to
            // skip its own heading.
            val heading =
                confirmationSummary?.heading ?: stringResource(R.string.confirmation_screen_fallback_heading)
            ConfirmationHeadingSectionForHcom(heading, confirmationSummary)
        }
    }

    CollectionCard(
        modifier = modifier.fillMaxWidth()
            .padding(
                start = DesignTokens.contentSpacing,
                end = DesignTokens.contentSpacing
            )
            .testTag(
                if (confirmationSummary != null) "ConfirmationSummaryCard" else "ConfirmationFallbackScreenCard"
            )
    ) {
                    // The trailing true is the isFallback argument. For ConfirmationSummaryContent
                    // it suppresses the section heading, because the header above already shows
                    // one.
                    confirmationSummary?.let { summary ->
                        ConfirmationSummaryContent(
                            checkoutSessionId,
                            orderId,
                            summary,
                            onCtaClick,
                            isLarge,
                            telemetryProvider,
                            lineOfBusiness,
                            tracking,
                            true
                        )
                    } ?: ConfirmationFallbackScreenContent(
                        checkoutSessionId,
                        orderId,
                        lineOfBusiness,
                        onCtaClick,
                        isLarge,
                        tracking,
                        telemetryProvider,
                        true
                    )
    }
}

/**
 * Draws one row per section, with the title on the left and the value aligned to the end. Row tags
 * carry the list index, so the first row is tagged "ConfirmationSummarySection - 0".
 */
@Composable
fun ConfirmationSummarySections(
    confirmationSummary: ConfirmationSummary
){
    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)
    ) {
        confirmationSummary.sections.forEachIndexed { index, section: SummarySection ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("ConfirmationSummarySection - $index"),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Announces the section label, or the title when there is no label
                val sectionAccessibilityModifier = Modifier.semantics {
                    contentDescription = section.label ?: section.title
                }
                EGDSText(
                    text = section.title,
                    style = TypographyStyle.Themed(),
                    modifier = sectionAccessibilityModifier
                )
                // The spacer keeps a minimum gap between title and value when SpaceBetween has no
                // free space left to distribute.
                Spacer(modifier = Modifier.width(DesignTokens.labelSpacing))
                EGDSText(
                    text = section.value,
                    style = TypographyStyle.Themed(textAlign = TextAlign.End)
                )
            }
        }
    }
}

/**
 * Scans sections and returns the first value that is entirely numeric.
 */
private fun findNumericCode(summary: ConfirmationSummary): String? =
    summary.sections.firstOrNull { section ->
        section.value.isNotEmpty() && section.value.all { it.isDigit() }
            }?.value

/**
 * Logs a module-presented info event. The line of business is mapped by enum name into the
 * telemetry enum, and a name with no matching entry there becomes UNCLASSIFIED.
 */
private fun trackModulePresented(
    telemetryProvider: TelemetryProvider,
    moduleName: String,
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness
) {
    ModuleTelemetryAdapter.logInfo(
        telemetryProvider,
        ModulePresentedEvent(
            moduleName = moduleName,
            checkoutSessionId = checkoutSessionId,
            orderId = orderId,
            lineOfBusiness = app.content.LineOfBusiness.entries.firstOrNull { it.name == lineOfBusiness.name } ?: app.content.LineOfBusiness.UNCLASSIFIED
        )
    )
}

/**
 * Sends one clickstream event built from the session, order and event type, with the
 * line-of-business name passed alongside. The optional server payload is left null by every caller
 * in this file.
 */
private fun trackConfirmationEvent(
    tracking: Tracking,
    checkoutSessionId: String,
    orderId: String,
    eventType: ConfirmationTrackingEvent,
    lineOfBusiness: LineOfBusiness,
    serverPayload: String? = null
) {
    tracking.trackEvent(
        createClickstreamEvent(checkoutSessionId, orderId, eventType, lineOfBusiness),
        lineOfBusiness.name,
        serverPayload
    )
}


/**
 * Draws the H3 heading for the banner header. confirmationSummary is read only to choose between
 * the summary and fallback test tags.
 */
@Composable
fun ConfirmationHeadingSectionForHcom(
    heading: String,
    confirmationSummary: ConfirmationSummary? = null
){
    SectionHeading(
        modifier = Modifier.testTag(
            if (confirmationSummary != null) "ConfirmationSummarySectionHeading" else "ConfirmationSummaryFallbackSectionHeading"
        ),
        text = TextModel(heading, null, null),
        headingSize = HeadingSize.H3
    )
}

/**
 * Private overload that lays out a loaded summary. Each impression of its column runs
 * onConfirmationSummaryPresented, which logs both the module-presented telemetry and the
 * summary-presented clickstream event. With isBanner set, the banner screen is drawn inside this
 * column; otherwise the summary image is followed by the content with its own heading.
 */
@Composable
private fun ConfirmationSummary(
    modifier: Modifier,
    confirmationSummary: ConfirmationSummary,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness,
    onCtaClick: (String?) -> Unit,
    isLarge: Boolean,
    isBanner: Boolean
) {
    Column(
        modifier = modifier
            .testTag("ConfirmationSummary")
            .trackImpression(
                screenName = "confirmation_page",
                reportOnce = false,
                onImpressionEvent = { onConfirmationSummaryPresented(telemetryProvider, checkoutSessionId, orderId, lineOfBusiness, tracking) }
            ),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.fullWidth)
    ) {
        // The summary is non-null here, so the banner screen always takes its summary branch and
        // never its fallback.
        if(isBanner) ConfirmationSummaryScreenForHcom(
            modifier, confirmationSummary, checkoutSessionId, orderId, lineOfBusiness, tracking, telemetryProvider, onCtaClick, isLarge
        ) else {
        // The image fields are read without null checks, so this path relies on them being
        // non-nullable in the query model.
        ConfirmationSummaryImage(
            url = confirmationSummary.image.imageData.url,
            testTag = "ConfirmationSummaryImage",
            contentDescription = confirmationSummary.image.imageData.description
        )
        ConfirmationSummaryContent(
            checkoutSessionId, orderId, confirmationSummary, onCtaClick, isLarge, telemetryProvider, lineOfBusiness, tracking
        )
    }
    }
}


/**
 * Public entry point. Callers must pass a non-null lineOfBusiness even though the parameter is
 * nullable, because every tracking and rendering path asserts it with !! and would throw
 * otherwise.
 */
@Composable
fun ConfirmationSummary(
    result: Response<ConfirmationData>,
    modifier: Modifier = Modifier,
    checkoutSessionId: String,
    orderId: String,
    onCtaClick: (tripId: String?) -> Unit,
    onConfirmationScreenLoaded: () -> Unit,
    lineOfBusiness: LineOfBusiness? = LineOfBusiness.LODGING,
    isLarge: Boolean = false,
    screenshotDetector: ScreenshotDetectionProvider,
    shareBannerProvider: ShareBannerProvider,
    purchaseTracker: PurchaseTracker? = null
) {
    val windowSizeLocal = currentWindowSize()
    // isBanner is true for every window size class other than EXTRA_SMALL and SMALL. remember has
    // no key, so the value is fixed at first composition and does not follow later window-size
    // changes.
    val isBanner = remember {
        mutableStateOf(
            windowSizeLocal != WindowSizeClass.EXTRA_SMALL && windowSizeLocal != WindowSizeClass.SMALL
        )
    }
    val tracking = SharedProviders.trackingProvider.current.tracking
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // startTime is read during composition. loadTimeMs in the success effect is the time from this
    // read until that effect runs.
    val startTime = System.currentTimeMillis()
    // This flag only feeds isExperimentEnabled on the error telemetry event.
    val isProModeEnabled = ExperimentUtils.isEnabled(SharedProviders.experimentProvider.current)

    // Keyed on orderId, so the booking-confirmation-presented event fires once on entry whatever
    // state the result is in. It fires again only if the order id changes.
    LaunchedEffect(orderId) {
        trackConfirmationEvent(tracking, checkoutSessionId, orderId, ConfirmationTrackingEvent.BOOKING_CONFIRMATION_PRESENTED, lineOfBusiness!!)
    }

    when (result) {
        is Response.SuccessResponse -> {
            // This callback is called directly during composition, so it runs on every
            // recomposition of the success branch, not just once.
            onConfirmationScreenLoaded()

            // Keyed on result, so the load event and purchase tracking repeat only when a
            // different, non-equal result arrives. Purchase tracking is skipped when no
            // purchaseTracker was given.
            LaunchedEffect(result) {
                ModuleTelemetryAdapter.logInfo(
                    telemetryProvider,
                    ModuleLoadedEvent(
                        moduleName = "confirmation_page",
                        checkoutSessionId = checkoutSessionId,
                        lineOfBusiness = lineOfBusiness,
                        orderId = orderId,
                        loadTimeMs = System.currentTimeMillis() - startTime,
                        source = LoadSource.NETWORK
                    )
                )

                val purchaseEvent = PurchaseEventFactory.create(result.data.summary.purchase?.id)
                purchaseTracker?.trackPurchaseEvent(purchaseEvent)
            }
            // The value is remembered per summary. For example, section values "Oct 12", "" and
            // "482193" give "482193": the empty value and any value with a non-digit are skipped,
            // and the result is null when no value qualifies. Char.isDigit also accepts non-ASCII
            // digits. The result is passed as tripUrl to the screenshot-sharing composable, which
            // is layered in the same centred Box.
            val text = remember(result.data.summary) { findNumericCode(result.data.summary) }

            Box(contentAlignment = Alignment.Center) {
                ConfirmationSummary(
                    modifier = modifier,
                    confirmationSummary = result.data.summary,
                    tracking = tracking,
                    telemetryProvider = telemetryProvider,
                    checkoutSessionId = checkoutSessionId,
                    orderId = orderId,
                    lineOfBusiness = lineOfBusiness!!,
                    onCtaClick = onCtaClick,
                    isLarge = isLarge,
                    isBanner = isBanner.value
                )

                CheckoutConfirmationScreenshotSharing(
                    tripUrl = text,
                    screenshotDetector = screenshotDetector,
                    shareBannerProvider = shareBannerProvider
                )
            }
        }

        is Response.LoadingResponse -> {
            // The skeleton's size follows the banner flag, not the caller's isLarge.
            ConfirmationSummaryLoadingState(
                modifier = modifier,
                isLarge = isBanner.value
            )
        }

        is Response.ErrorResponse -> {
            // As in the success branch, this runs on each recomposition of the error branch.
            onConfirmationScreenLoaded()

            // Error telemetry and the failure clickstream event run once per distinct error
            // result. errorMessage falls back to "unknown_error" when the throwable has no
            // message.
            LaunchedEffect(result) {
                // Only the messages are kept. A null error list reports no product codes.
                val errorCodes = result.errors?.map { it.message } ?: emptyList()

                ModuleTelemetryAdapter.logError(
                    telemetryProvider = telemetryProvider,
                    event = ModuleErrorEvent(
                        moduleName = "confirmation_page",
                        checkoutSessionId = checkoutSessionId,
                        lineOfBusiness = lineOfBusiness,
                        orderId = orderId,
                        productCodes = errorCodes,
                        errorMessage = result.throwable.message ?: "unknown_error",
                        isExperimentEnabled = isProModeEnabled
                    )
                )

                trackConfirmationEvent(tracking, checkoutSessionId, orderId, ConfirmationTrackingEvent.CONFIRMATION_SUMMARY_FAILED, lineOfBusiness!!)
            }

            // The fallback takes isHcom from the banner flag and wrapContent from isLarge. Its
            // impressions are reported through onFallbackPresented under a separate module name.
            ConfirmationSummaryFallback(
                checkoutSessionId = checkoutSessionId,
                orderId = orderId,
                modifier = modifier
                    .testTag("ConfirmationSummaryFallback")
                    .trackImpression(
                        screenName = "confirmation_page",
                        reportOnce = false,
                        onImpressionEvent = { onFallbackPresented(telemetryProvider, checkoutSessionId, orderId, lineOfBusiness!!) }
                    ),
                lineOfBusiness = lineOfBusiness!!,
                isHcom = isBanner.value,
                onCtaClick = onCtaClick,
                tracking = tracking,
                telemetryProvider = telemetryProvider,
                wrapContent = isLarge
            )
        }
    }
}

/**
 * Presentation telemetry for the fallback. It is logged as "confirmation_page_fallback" so it can
 * be told apart from the loaded summary, and it sends no clickstream event.
 */
private fun onFallbackPresented(
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness
){
    trackModulePresented(
        telemetryProvider = telemetryProvider,
        moduleName = "confirmation_page_fallback",
        checkoutSessionId = checkoutSessionId,
        orderId = orderId,
        lineOfBusiness = lineOfBusiness
    )
}

/**
 * Presentation telemetry for the loaded summary, followed by the summary-presented clickstream
 * event, in that order.
 */
private fun onConfirmationSummaryPresented(
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking
) {
    trackModulePresented(
        telemetryProvider = telemetryProvider,
        moduleName = "confirmation_page",
        checkoutSessionId = checkoutSessionId,
        orderId = orderId,
        lineOfBusiness = lineOfBusiness
    )
    trackConfirmationEvent(
        tracking,
        checkoutSessionId,
        orderId,
        ConfirmationTrackingEvent.CONFIRMATION_SUMMARY_PRESENTED,
        lineOfBusiness
    )
}

/**
 * Body of a loaded summary: an optional heading, the section rows and the view-trip button.
 * Setting isFallback to true hides the heading; the banner path does this because its header
 * already shows one.
 */
@Composable
private fun ConfirmationSummaryContent(
    checkoutSessionId: String,
    orderId: String,
    confirmationSummary: ConfirmationSummary,
    onCtaClick: (tripId: String?) -> Unit,
    isLarge: Boolean,
    telemetryProvider: TelemetryProvider,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking,
    isFallback: Boolean = false
) {
    // On large layouts the button keeps its intrinsic width; otherwise it spans the column.
    val adaptive = if (isLarge) Modifier else Modifier.fillMaxWidth()
    Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)) {
        if (!isFallback) {
            Column(
                modifier = Modifier.testTag("ConfirmationSummaryContent"),
                verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing)
            ) {
                SectionHeading(
                    modifier = Modifier.testTag("ConfirmationSummarySectionHeading"),
                    text = TextModel(confirmationSummary.heading, null, null),
                    headingSize = HeadingSize.H3
                )
            }
        }

        ConfirmationSummarySections(confirmationSummary)

        // The button's text and enabled state come from the summary's button data.
        EGDSButton(
                ButtonType.Primary(TextSize.LARGE),
                text = confirmationSummary.button.buttonData.text,
                isEnabled = confirmationSummary.button.buttonData.enabled,
            onClick = { onViewTripClick(telemetryProvider, checkoutSessionId, lineOfBusiness, confirmationSummary, tracking, orderId, onCtaClick) },
            modifier = adaptive.testTag("RedirectToTripsButton")
        )
    }
}

/**
 * Click handler for the view-trip button. It logs the click to telemetry with the trip id and
 * sends the view-trip clickstream event, and only then calls onCtaClick, so both events are
 * recorded before the caller acts. The trip id may be null and is passed on unchanged.
 */
private fun onViewTripClick(
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    confirmationSummary: ConfirmationSummary,
    tracking: Tracking,
    orderId: String,
    onCtaClick: (tripId: String?) -> Unit
) {
    ModuleTelemetryAdapter.logInfo(
        telemetryProvider = telemetryProvider,
        event = ConfirmationPageButtonClickEvent(
            checkoutEventName = "confirmation_page",
            checkoutSessionId = checkoutSessionId,
            lob = lineOfBusiness,
            ctaFunctionCallback = confirmationSummary.tripId
        )
    )
    trackConfirmationEvent(tracking, checkoutSessionId, orderId, ConfirmationTrackingEvent.CONFIRMATION_SUMMARY_VIEW_TRIP_SELECTED, lineOfBusiness)
    onCtaClick(confirmationSummary.tripId)
}
