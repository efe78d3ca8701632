/*
 * Shows an incentives screen from a GraphQL response state: success data is rendered, loading
 * shows a spinner, and errors go to a callback. A successful result whose title is missing or
 * empty is sent to the same callback as an error. A rendered screen stacks a banner, title and
 * subtitle over a bottom section that holds a sign-in button and an optional terms link.
 * Impressions and both clicks are sent to the tracking object read from trackingProvider. Each
 * click event is sent before the caller's callback runs.
 */
package app.customer.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.recommendations.IncentivesQuery.IncentivesData
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSHeadingAttributes
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSLoadingIndicator
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import hj2.DialogHost
import hj4.ModuleLevel
import hj4.TypographyStyle
import app.providers.trackingProvider
import kh4.ProgressIndicatorType
import l14.Tracking
import li4.AspectRatio
import li4.Corner
import li4.CornerRadius
import li4.ImageScale
import li4.ImageType
import li4.RoundedCorners
import app.graphql.Response
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.graphql.Response.SuccessResponse
import oi4.ExpandoSize
import oi4.LinkType
import ph4.ButtonAttributes
import ph4.ButtonStyle
import ph4.TextSize
import qg.GalleryImage
import t2.DataStore

/**
 * Entry point. Each call renders only the branch that matches the current response. With the
 * default onError, nothing is drawn for errors or for results without a title.
 */
@Composable
internal fun ClaimIncentivesScreen(
    modifier: Modifier = Modifier,
    state: State<Response<IncentivesData>>,
    onButtonClick: () -> Unit,
    urlHandler: (String) -> Unit,
    onError: () -> Unit = {},
) {
    // Reading state.value here subscribes this composable to the state, so it recomposes when the
    // response moves from loading to success or error.
    when (val response = state.value) {
        is SuccessResponse ->
            HandleSuccess(response.data, modifier, onButtonClick, urlHandler, onError)
        is LoadingResponse -> showLoadingIndicator()
        is ErrorResponse -> onError()
    }
}

@Composable
private fun HandleSuccess(
    result: IncentivesData,
    modifier: Modifier,
    onButtonClick: () -> Unit,
    urlHandler: (String) -> Unit,
    onEmpty: () -> Unit,
) {
    // Without a title there is nothing to show
    if (title(result).isNullOrEmpty()) {
        // The error callback is reused as onEmpty, so the caller cannot tell an empty result from
        // a failed one.
        onEmpty()
    } else {
        IncentivesScreen(result, modifier, onButtonClick, urlHandler)
    }
}

@Composable
private fun IncentivesBannerImage(bannerImage: GalleryImage) {
    // The image fills the width and is cropped to a 16:9 frame, so banners of other shapes are
    // trimmed rather than letterboxed.
    EGDSImage(
        ImageType.Remote(bannerImage.url),
        modifier = Modifier.fillMaxWidth(),
        contentDescription = bannerImage.contentDescription,
        ratio = AspectRatio.RATIO16x9,
        roundedCorners = RoundedCorners(CornerRadius.MAX, setOf(Corner.ALL)),
        contentScale = ImageScale.COVER,
    )
}

@Composable
private fun IncentivesTitle(title: String) {
    // The test tag lets UI tests find the heading.
    EGDSHeading(
        Modifier
            .padding(
                start = DesignTokens.spacing,
                top = DesignTokens.topSpacing,
                end = DesignTokens.spacing,
            )
            .fillMaxWidth()
            .testTag("IncentivesTitle"),
        EGDSHeadingAttributes(title, textAlign = DataStore.Start),
        ModuleLevel.Heading,
    )
}

@Composable
private fun IncentivesSubTitle(subtitle: String) {
    // The subtitle uses the same horizontal and top padding as the title, so the two stay aligned.
    Text(
        subtitle,
        TypographyStyle.Body(textAlign = DataStore.Start),
        Modifier
            .padding(
                start = DesignTokens.spacing,
                top = DesignTokens.topSpacing,
                end = DesignTokens.spacing,
            )
            .testTag("IncentivesSubtitle"),
    )
}

@Composable
private fun MainSection(result: IncentivesData) {
    // The weights split the height 54/46. For example, 1000 px gives 540 px to the banner area and
    // 460 px to the text area.
    Column(
        Modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Column(
            Modifier.weight(0.54f),
            Arrangement.Top,
            Alignment.Start,
        ) {
            // A null banner leaves the top weighted area empty but still reserves its space.
            bannerImage(result)?.let {
                IncentivesBannerImage(it)
            }
        }

        Column(
            Modifier
                .weight(0.46f),
            Arrangement.Top,
            Alignment.Start,
        ) {
            // Title and subtitle are each skipped when null. The title was already checked as
            // non-empty before this screen was chosen.
            title(result)?.let {
                IncentivesTitle(it)
            }

            subtitle(result)?.let {
                IncentivesSubTitle(it)
            }
        }
    }
}

@Composable
private fun SignInButton(
    modifier: Modifier,
    text: String,
    onButtonClick: () -> Unit,
    result: IncentivesData,
    tracking: Tracking,
) {
    // The tracking call runs before onButtonClick, so the event is queued even if the callback
    // navigates away.
    EGDSButton(
        ButtonAttributes(
            ButtonStyle.Standard(TextSize.LARGE),
            text = text,
        ),
        modifier =
        modifier
            .fillMaxWidth()
            .testTag("IncentivesSignInButton"),
        onClick = { trackSignInClick(result, tracking, onButtonClick) },
    )
}

private fun trackSignInClick(result: IncentivesData, tracking: Tracking, onButtonClick: () -> Unit) {
    // If analytics(result) or its referrerId is null, toString() sends the text "null" as the
    // first argument. The other two arguments are then null.
    tracking.trackEvent(
        analytics(result)?.referrerId.toString(),
        analytics(result)?.linkName,
        analytics(result)?.eventType?.name,
    )
    onButtonClick()
}

@Composable
private fun ColumnScope.TermsNConditionsLink(
    text: String,
    url: String?,
    description: String,
    urlHandler: (String) -> Unit,
    result: IncentivesData,
    tracking: Tracking,
) {
    // The link's own align centres it horizontally, overriding the Start alignment of the
    // enclosing column.
    EGDSLink(
        LinkType.Standard(
            text,
            ExpandoSize.LARGE,
            a11yDescription = description,
        ),
        modifier =
        Modifier
            .padding(bottom = DesignTokens.bottomSpacing, top = DesignTokens.spacing)
            .align(Alignment.CenterHorizontally)
            .testTag("IncentivesLink"),
        onClick = { trackTermsLinkClick(result, tracking, url, urlHandler) },
    )
}

private fun trackTermsLinkClick(
    result: IncentivesData,
    tracking: Tracking,
    url: String?,
    urlHandler: (String) -> Unit,
) {
    // The event is sent whether or not a URL exists. Only a non-null URL reaches urlHandler.
    tracking.trackEvent(
        termsLink(result)?.referrerId.toString(),
        termsLink(result)?.linkName,
        termsLink(result)?.eventType?.name,
    )
    if (url != null) {
        urlHandler(url)
    }
}

@Composable
private fun showLoadingIndicator() {
    // The Box fills the space, and the indicator's own Center alignment overrides the Box's
    // TopStart default.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .testTag("IncentivesLoading"),
            contentAlignment = Alignment.TopStart,
        ) {
            EGDSLoadingIndicator(
                ProgressIndicatorType.Circular,
                modifier =
                Modifier.align(
                    Alignment.Center,
                ),
            )
        }
    }
}

@Composable
private fun BoxScope.BottomSection(
    result: IncentivesData,
    onButtonClick: () -> Unit,
    urlHandler: (String) -> Unit,
    tracking: Tracking,
) {
    // Aligned to the bottom of the parent Box. Because it is drawn after MainSection, it sits on
    // top of that section's lower area.
    Column(
        Modifier
            .align(Alignment.BottomCenter),
        verticalArrangement = Arrangement.g(),
        horizontalAlignment = Alignment.Start,
    ) {
        SignInButton(
            Modifier.padding(horizontal = DesignTokens.spacing),
            signInText(result),
            onButtonClick,
            result,
            tracking,
        )
        // The link is shown only when termsInfo is present. termsUrl can still be null, in which
        // case a click only tracks the event.
        if (termsInfo(result) != null) {
            TermsNConditionsLink(
                termsText(result),
                termsUrl(result),
                termsDescription(result),
                urlHandler,
                result,
                tracking,
            )
        }
        // Keeps a gap between the last control and the bottom edge.
        Spacer(
            Modifier.height(DesignTokens.spacing),
        )
    }
}

@Composable
fun IncentivesScreen(
    result: IncentivesData,
    modifier: Modifier,
    onButtonClick: () -> Unit,
    urlHandler: (String) -> Unit,
) {
    // The tracking object is read from the composition local once per composition and passed down,
    // so both click handlers use the same instance.
    val tracking = trackingProvider.current.tracking
    // Impression event, sent once for the screen
    val impressionSent = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!impressionSent.value) {
            impressionSent.value = true
            // Unlike the click handlers, this passes eventType itself rather than its name.
            tracking.trackEvent(
                analyticsTracker(result)?.referrerId.toString(),
                analyticsTracker(result)?.linkName,
                analyticsTracker(result)?.eventType,
            )
        }
    }
    DialogHost(true) {
        // MainSection and BottomSection share this Box, so they overlap instead of being stacked
        // in a column.
        Box(
            modifier
                .fillMaxSize()
                .background(ColorTokens.screenBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            MainSection(result)
            this.BottomSection(result, onButtonClick, urlHandler, tracking)
        }
    }
}
