/*
 * Shows a landing screen built from a Response<FriendLandingData> held in Compose State, choosing
 * between a loading spinner, an error screen and a scrolling content page. Success data must first
 * pass a check that its secondary text and section list are both non-empty; if either is missing,
 * the error screen is shown instead. The content page reads each text, image URL and link target
 * from the response data, then stacks them in one column of small private composables. The button,
 * close and URL callbacks pass straight through from the caller, and a page-load tracking event
 * fires once when the content appears.
 */
package app.customer.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import queries.FriendLandingData

import fragments.FriendLandingSections

import com.eg.zenlatro.common.R
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSLoadingIndicator
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import resources.stringResource

import typography.ComposeFlags
import typography.TextWeight

import toolbar.ActionStyle
import toolbar.IconType
import toolbar.ListingsHeaderArgs
import toolbar.ToolbarButtonModel

import app.providers.SharedProviders

import loading.LoadingIndicatorType

import images.AspectRatio
import images.ImageDimension
import images.ImageQuery
import images.ImageScale
import images.ImageSize

import response.Response

import links.ExpandoSize
import links.LinkModel

import buttons.ButtonStyle
import buttons.TextSize

import headers.ListingsHeader

import zo2.FriendLandingTracking

@Composable
fun ShortJourneyFriendLandingPage(
    modifier: Modifier = Modifier,
    state: State<Response<FriendLandingData>>,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    urlHandler: (String) -> Unit,
) {
    // Reading state.value subscribes this composable to the State, so moving from loading to
    // success or error recomposes it into another branch. The local val shadows the parameter so
    // that each branch gets a smart cast.
    when (val state = state.value) {
        is Response.LoadingResponse -> {
            // The caller's modifier is not passed to the loading view, so it always fills the
            // available space on its own.
            showLoadingLandingPage()
        }

        is Response.SuccessResponse -> {
            handleSuccessState(modifier, state, onButtonClick, onCloseClick, urlHandler)
        }
        is Response.ErrorResponse -> {
            // The error screen gets the close and URL callbacks but not onButtonClick, so there is
            // no continue action there.
            ShortJourneyError(modifier, onCloseClick, urlHandler)
        }
    }
}

@Composable
private fun handleSuccessState(
    modifier: Modifier,
    state: Response<FriendLandingData>,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    urlHandler: (String) -> Unit
) {
    // The check reads the full section list, while the body text later comes from
    // getFirstSectionText. renderSuccessData reads all of its values from state.data again.
    val secondaryHeading = getSecondaryText(state.data)
    val sectionHeadingText = getSectionList(state.data)
    // Without a heading or sections there is nothing to show, so the error screen is used instead.
    if (secondaryHeading.isNullOrEmpty() || sectionHeadingText.isNullOrEmpty()) {
        ShortJourneyError(modifier, onCloseClick, urlHandler)
    } else {
        renderSuccessData(modifier, state, onButtonClick, onCloseClick, urlHandler)
    }
}

@Composable
private fun showLoadingLandingPage() {
    // The Column uses a bare Modifier, so padding or size set by the caller has no effect on the
    // loading state.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .testTag("shortJourneyLandingLoading"),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Alignment.Center) overrides the Box's TopStart contentAlignment for this
            // child, so the spinner sits in the middle of the full-size box.
            EGDSLoadingIndicator(LoadingIndicatorType.Default, modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun renderSuccessData(
    modifier: Modifier,
    state: Response<FriendLandingData>,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    urlHandler: (String) -> Unit
) {
    // Each value is read from state.data separately. When reached through handleSuccessState, the
    // heading has already been checked as non-empty.
    val secondaryHeading = getSecondaryText(state.data)
    val sectionHeadingText = getFirstSectionText(state.data)
    val subBodyList = getFooterItems(state.data)
    val action = getPrimaryAction(state.data)
    val buttonText = getFirstBadgeText(state.data)
    val legalText = getFirstItemText(state.data)
    val hintMessage = getLastItemText(state.data)
    val url = getLastItemSubtitle(state.data)
    // This runs once when the success layout enters composition, not on each recomposition.
    val tracking = SharedProviders.trackingProvider.current.tracking
    LaunchedEffect(Unit) {
        // The tracking value is captured while composing, so the effect uses the instance present
        // when it launched.
        FriendLandingTracking().trackFriendLandingPageLoad(tracking)
    }

    // Padding is applied before verticalScroll, so the side margins stay fixed while the content
    // scrolls inside them.
    Column(
        modifier = modifier
            .padding(start = DesignTokens.spacingMd, end = DesignTokens.spacingMd)
            .verticalScroll(rememberScrollState())
            .testTag("shortJourneyLandingPage"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied to the column only; children start from a fresh Modifier.
        ShortJourneyToolbar(modifier = Modifier, onCloseClick = onCloseClick)

        // The image is only shown when the primary action is non-null, and its URL comes from that
        // action.
        action?.let { buttonAction ->
            ShortJourneyBackgroundImage(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                imageUrl = buttonAction.imageUrl
            )
        }
        Spacer(modifier = Modifier.height(DesignTokens.spacingLg))
        ShortJourneyTitle(modifier = Modifier, text = secondaryHeading)

        ShortJourneyBody(modifier = Modifier, text = sectionHeadingText)

        // Nothing is drawn here when the footer list is null.
        SubBodyComponent(modifier = Modifier, items = subBodyList)

        LegalText(modifier = Modifier, text = legalText)

        // The link text and URL may both be null, and LegalLink handles each case.
        LegalLink(
            modifier = Modifier,
            text = hintMessage,
            url = url,
            onUrlClick = urlHandler
        )

        Spacer(modifier = Modifier.height(DesignTokens.spacingLg))

        // The label comes from the first badge text and the click goes straight to the caller's
        // onButtonClick.
        NavigateToNextPageButton(
            modifier = Modifier,
            onClick = onButtonClick,
            text = buttonText
        )

        Spacer(modifier = Modifier.height(DesignTokens.spacingLg))
    }
}

@Composable
private fun ShortJourneyToolbar(modifier: Modifier = Modifier, onCloseClick: () -> Unit) {
    // The close icon's accessibility label is looked up from resources, so it follows the device
    // locale.
    val string = stringResource(R.string.toolbar_close_icon_content_description)
    ListingsHeader(
        args = ListingsHeaderArgs(
            style = ActionStyle.TRANSPARENT_ACTION,
            button = ToolbarButtonModel(
                icon = IconType.CLOSE,
                contentDescription = string,
                onClick = onCloseClick,
            )
        ),
        modifier = modifier
            .testTag("shortJourneyToolbar")
    )
}

@Composable
private fun NavigateToNextPageButton(modifier: Modifier = Modifier, onClick: () -> Unit, text: String) {
    // fillMaxWidth stretches the button across the column width left inside the side padding.
    EGDSButton(
        style = ButtonStyle.Primary(TextSize.LARGE),
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("shortJourneyContinueButton"),
        text = text
    )
}

@Composable
private fun LegalText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .padding(top = DesignTokens.spacingSm)
            .testTag("shortJourneyLegalText"),
        style = ComposeFlags.Legal(TextWeight.NORMAL)
    )
}

@Composable
private fun LegalLink(modifier: Modifier = Modifier, text: String?, url: String?, onUrlClick: (String) -> Unit) {
    // The link text doubles as its content description, so screen readers read the same words that
    // are shown.
    val linkModel = LinkModel(
        text = text,
        size = ExpandoSize.MEDIUM,
        contentDescription = text,
    )
    EGDSLink(
        linkModel = linkModel,
        modifier = modifier
            .padding(bottom = DesignTokens.spacingXs)
            .testTag(
                tag = "shortJourneyLegalTextLink",
            ),
        onClick = {
            url?.let {
                // When url is null, the click does nothing and the caller's handler is never
                // invoked.
                onUrlClick(it)
            }
        }
    )
}

@Composable
private fun ShortJourneyBody(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .padding(bottom = DesignTokens.spacingSm)
            .testTag("shortJourneyBody"),
        style = ComposeFlags.Body(TextWeight.BOLD),
    )
}

@Composable
private fun SubBodyComponent(modifier: Modifier = Modifier, items: List<FriendLandingSections.FooterItem>?) {
    // Each footer item yields a title and a body Text. An item whose details are null still
    // produces two empty Texts that take up their padding.
    items?.forEach {
        // The title comes from the first run of the item's body text. The sub-body comes from the
        // first run of the first section's text. Later runs and sections are ignored.
        val subTitle = it.details?.body?.text?.runs?.firstOrNull()?.value
        val subBody = it.details?.sections?.firstOrNull()?.text?.runs?.firstOrNull()?.value
        Text(
            text = subTitle.orEmpty(),
            modifier = modifier
                .padding(top = DesignTokens.spacingSm, bottom = DesignTokens.spacingXs)
                .testTag("shortJourneySubBodyTitle"),
            style = ComposeFlags.Subtitle(TextWeight.BOLD)
        )

        Text(
            text = subBody.orEmpty(),
            modifier = modifier
                .padding(top = DesignTokens.spacingSm, bottom = DesignTokens.spacingXs)
                .testTag("shortJourneySubBody"),
            style = ComposeFlags.Subtitle(TextWeight.NORMAL)
        )
    }
}

@Composable
private fun ShortJourneyTitle(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .padding(bottom = DesignTokens.spacingXs)
            .testTag("shortJourneyTitle"),
        style = ComposeFlags.Heading(TextWeight.BOLD),
    )
}

@Composable
private fun ShortJourneyBackgroundImage(modifier: Modifier = Modifier, imageUrl: String) {
    // Height and width are both DesignTokens.imageSize with a 1:1 ratio. CONTAIN scaling fits the
    // whole picture inside that square without cropping.
    EGDSImage(
        modifier = modifier
            .padding(top = DesignTokens.spacingLg)
            .height(DesignTokens.imageSize)
            .width(DesignTokens.imageSize)
            .testTag("shortJourneyBackgroundImage"),
        aspectRatio = AspectRatio.RATIO1x1,
        query = ImageQuery.Url(imageUrl),
        contentScale = ImageScale.CONTAIN,
        size = ImageSize(dimension = ImageDimension.MAX),
    )
}
