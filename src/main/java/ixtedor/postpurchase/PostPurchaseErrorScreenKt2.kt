/*
 * Renders a full-page post-purchase error screen from a response state, showing a loading
 * indicator, a static fallback or a server-driven body. PostPurchaseErrorScreen reads the state
 * and logs a telemetry event for each response kind. On success it hands the extracted
 * PriceSummaryAction to PostPurchaseErrorScreenBody, or shows PostPurchaseErrorScreenStaticContent
 * when that value is missing. The body stacks an optional image, a headline, optional attachments
 * and a list of buttons built by ErrorScreenButtons, whose clicks go to handleErrorAction. That
 * handler logs telemetry, tracks analytics, and then either navigates with a URL or calls the
 * reload callback. Tracking and the telemetry provider are read from composition locals once at
 * the top and passed down as parameters.
 */
package ixtedor.postpurchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.eg.zenlatro.ixtedor.R
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.IconComponent
import com.renvarix.egds.components.core.composables.TextComponent
import com.renvarix.egds.components.core.composables.TextProps
import com.renvarix.egds.tokens.DesignTokens

import hj4.TextTokens
import bj4.IconProps
import ki4.ProductBadge
import ph4.ButtonProps
import ph4.ButtonSize
import ph4.ButtonType

import app.ixtedor.attach.ActionButton
import app.ixtedor.attach.AttachSection

import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider

import jy.TripData

import ly.PriceSummaryAction

import l14.Tracking

import app.graphql.Response

import o53.AncillaryEvent
import o53.AncillaryRequest
import o53.TelemetryLogger

import r53.trackAnalytics

import yx.ErrorRenderers

import z53.ContentBlock

@Composable
internal fun PostPurchaseErrorScreen(
    state: State<Response<TripData.Payload>>,
    modifier: Modifier = Modifier,
    onPageReload: () -> Unit,
    navigateToTrips: (String) -> Unit
) {
    // Both providers are read here and passed down explicitly, so the body, buttons and click
    // handler need no composition locals of their own.
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current
    Box(
        modifier = modifier.testTag("ErrorScreen"),
        contentAlignment = Alignment.o()
    ) {
        // One branch is drawn for each response kind, and each logs its own key under the same
        // application and level values.
        when (state.value) {
            is Response.ErrorResponse -> {
                // An error response gets the failed key and the static fallback, whose reload
                // button gives the user a way to retry.
                TelemetryLogger.logError(
                    telemetryProvider,
                    AncillaryEvent(
                        "POST_PURCHASE",
                        "page_level_error",
                        "ixtedor_post_purchase_shopping_full_page_error_failed"
                    )
                )
                PostPurchaseErrorScreenStaticContent(onPageReload)
            }
            is Response.LoadingResponse -> {
                TelemetryLogger.log(
                    provider = telemetryProvider,
                    event = AncillaryEvent(
                        application = "POST_PURCHASE",
                        level = "page_level_error",
                        key = "ixtedor_post_purchase_shopping_full_page_error_initiated",
                    )
                )
                LoadingIndicator()
            }
            is Response.SuccessResponse -> {
                TelemetryLogger.log(
                    provider = telemetryProvider,
                    event = AncillaryEvent(
                        application = "POST_PURCHASE",
                        level = "page_level_error",
                        key = "ixtedor_post_purchase_shopping_full_page_error_success",
                    )
                )
                // Screen-level analytics come from the first element of a list in the response; an
                // empty list or a null anywhere in the chain skips tracking without error.
                state.value.a()?.a()?.a()?.firstOrNull()?.a()?.let {
                    trackAnalytics(it, tracking, null)
                }
                // The safe-call chain stops at the first null, so a value missing at any depth
                // leaves priceSummary null.
                val priceSummary = state.value.a()?.a()?.b()?.a()?.a()
                // Without error screen data from the response, the static fallback is shown
                if (priceSummary == null) {
                    PostPurchaseErrorScreenStaticContent(onPageReload)
                } else {
                    PostPurchaseErrorScreenBody(
                        data = priceSummary,
                        tracking = tracking,
                        telemetryProvider = telemetryProvider,
                        onPageReload = onPageReload,
                        navigateToTrips = navigateToTrips
                    )
                }
            }
        }
    }
}

@Composable
internal fun PostPurchaseErrorScreenBody(
    data: PriceSummaryAction,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    modifier: Modifier = Modifier,
    onPageReload: () -> Unit,
    navigateToTrips: (String) -> Unit
) {

    // Keyed on Unit, this effect runs once when the body enters composition and is not rerun on
    // recomposition, even if a different data value is passed in later.
    LaunchedEffect(Unit) {
        data.c()?.firstOrNull()?.a()?.let {
            trackAnalytics(it, tracking, null)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = DesignTokens.contentSpacing, vertical = DesignTokens.verticalSpacing)
            .testTag("Ixtedor Shopping Error"),
        verticalArrangement = Arrangement.k(),
        horizontalAlignment = Alignment.g()
    ) {
        // The image block is drawn only when the chain yields a value; otherwise the headline text
        // is the first item in the column.
        data.d()?.a()?.let { heroImage ->
            ContentBlock(
                content = heroImage,
                modifier = Modifier.padding(bottom = DesignTokens.contentSpacing)
            )
        }
        TextComponent(
            text = TextProps(
                text = data.e(),
                isBold = true,
                textAlign = TextAlign.a(),
            ),
            tokens = TextTokens.Body,
            modifier = Modifier.padding(bottom = DesignTokens.contentSpacing)
        )
        // Only the first element's attachments are shown, and its link and analytics callbacks are
        // no-ops, so taps on those attachments trigger nothing from this screen.
        data.b()?.firstOrNull()?.a()?.b()?.let {
            AttachSection(
                attachments = it,
                horizontalArrangement = Arrangement.e(),
                onContentLink = {},
                onComponentAnalytics = { _, _, _ -> },
                modifier = Modifier.padding(bottom = DesignTokens.contentSpacing)
            )
        }
        // Buttons come last, below the headline and attachments, and receive every callback so
        // their clicks can log, track and navigate.
        ErrorScreenButtons(data, telemetryProvider, tracking, navigateToTrips, onPageReload)
    }
}

@Composable
internal fun PostPurchaseErrorScreenStaticContent(
    onPageReload: () -> Unit,
    modifier: Modifier = Modifier) {
    // Uses only resource strings and design tokens, so it can be drawn with no response data at
    // all, which is why both the error branch and the missing-data case fall back to it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = DesignTokens.contentSpacing,
                vertical = DesignTokens.verticalSpacing
            )
            .testTag("Ixtedor Shopping Error Static Content"),
        verticalArrangement = Arrangement.k(),
        horizontalAlignment = Alignment.g()
    ) {
        IconComponent(
            icon = IconProps(
                id = com.renvarix.egds.tokens.R.drawable.icon__warning,
                badge = ProductBadge.WARNING
            )
        )
        // The Spacer has no height of its own, so its bottom padding sets the gap between the icon
        // and the headline.
        Spacer(
            modifier = Modifier.padding(bottom = DesignTokens.contentSpacing)
        )
        TextComponent(
            text = TextProps(
                text = stringResource(R.string.page_level_error_message),
                isBold = true,
                textAlign = TextAlign.a()
            ),
            tokens = TextTokens.Body
        )
        // A smaller text spacing token separates the headline from the description than separates
        // the other items.
        Spacer(
            modifier = Modifier.padding(bottom = DesignTokens.textSpacing)
        )
        TextComponent(
            text = TextProps(
                text = stringResource(R.string.page_level_error_description),
                textAlign = TextAlign.a(),
            ),
            tokens = TextTokens.Secondary
        )
        Spacer(
            modifier = Modifier.padding(bottom = DesignTokens.contentSpacing)
        )
        // The only action on the static screen is a full-width reload that calls onPageReload
        // directly, with no telemetry or analytics.
        EGDSButton(
            props = ButtonProps(
                type = ButtonType.Primary(ButtonSize.LARGE),
                text = stringResource(R.string.reload_page)
            ),
            onClick = { onPageReload() },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("Ixtedor Shopping Error Reload Button")
        )
    }
}

@Composable
private fun ErrorScreenButtons(
    content: PriceSummaryAction,
    telemetryProvider: TelemetryProvider,
    tracking: Tracking,
    navigateToTrips: (String) -> Unit,
    onPageReload: () -> Unit
) {
    // A bare Modifier is used, so each button's test tag, padding and width come only from the
    // chain below.
    val innerModifier = Modifier
    // One ActionButton is built per element of content.a(), in list order; an empty list draws no
    // buttons.
    content
        .a()
        .forEach {
            // Every button shares the same callbacks, and its click passes the clicked action to
            // handleErrorAction.
            ActionButton(
                button = it.a(),
                modifier = innerModifier
                    .testTag("IxtedorButton")
                    .padding(bottom = DesignTokens.buttonSpacing)
                    .fillMaxWidth(),
                onClick = { action -> handleErrorAction(telemetryProvider, tracking, onPageReload, navigateToTrips, action) }
            )
        }
}

private fun handleErrorAction(
    telemetryProvider: TelemetryProvider,
    tracking: Tracking,
    onPageReload: () -> Unit,
    navigateToTrips: (String) -> Unit,
    it: ErrorRenderers
) {
    // Conditions are checked in order, so an action with both h() and e() set takes only the first
    // branch; one with neither falls to the empty else and logs nothing.
    when {
        it.h() != null -> {
            // Any null link in this chain makes url null rather than throwing.
            val url = it.h()
                ?.d()
                ?.a()
                ?.c()
                ?.a()
                ?.b()
                ?.value
            // Telemetry is logged before any navigation, with an empty string in the context when
            // url is null; for example, if d() returns null, the event records url "" and
            // navigateToTrips is not called.
            TelemetryLogger.log(
                provider = telemetryProvider,
                event = AncillaryRequest(
                    application = "POST_PURCHASE",
                    level = "page_level_error",
                    key = "ixtedor_post_purchase_shopping_full_page_error_cta_trip_details",
                    context = mapOf("url" to (url ?: ""))
                )
            )
            // The analytics value is read through a separate chain from the URL, so it can be
            // present when the URL is not, or the other way round.
            trackAnalytics(
                it.h()
                    ?.d()
                    ?.a()
                    ?.b()
                    ?.a(),
                tracking,
                null
            )
            // Navigation happens only with a resolved URL; without one, the click is still logged
            // and tracked.
            if (url != null) {
                navigateToTrips(url)
            }
        }
        it.e() != null -> {
            // Analytics and telemetry are both recorded before onPageReload runs, so they happen
            // ahead of the reload the callback starts.
            trackAnalytics(
                it.e()
                    ?.c()
                    ?.a(),
                tracking,
                null
            )
            TelemetryLogger.log(
                provider = telemetryProvider,
                event = AncillaryRequest(
                    application = "POST_PURCHASE",
                    level = "page_level_error",
                    key = "ixtedor_post_purchase_shopping_full_page_error_cta_reload_page"
                )
            )
            onPageReload()
        }
        else -> { }
    }
}
