/*
 * Renders a friend-confirmation screen from a `Response2` state. A loading state shows a centered
 * spinner, and an error goes to `showFallbackOrError`. Success data passes through
 * `handleSuccessState`, which picks the fallback, a simple confirmation or the full layout from
 * the extracted title, sub-body and sections. The full layout is built by `renderSuccessData` as
 * one scrolling column of small private composables. A remembered `FriendLandingTracking` and the
 * provider's `Tracking` are shared between the one-time page-load effect and the toolbar's close
 * action.
 */
package app.customer.notifications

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.fragments.FriendConfirmationContent
import app.graphql.Response2
import app.providers.LocalSharedProviders
import app.providers.Tracking
import app.recommendations.ShortJourneyFriendConfirmationQuery
import zo2.FriendLandingTracking
import button.ButtonSize
import button.ButtonType
import com.eg.zenlatro.common.R
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSProgressIndicator
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import image.AspectRatio
import image.CornerRadius
import image.ImageContentScale
import image.ImageRoundCorner
import image.ImageSource
import link.LinkData
import link.LinkSize
import progress.ProgressIndicatorType
import toolbar.NavigationContent
import toolbar.NavigationIcon
import toolbar.ToolbarAttributes
import toolbar.ToolbarType
import toolbarcomponent.EGDSToolbar
import typography.TextWeight
import typography.TypographyStyle

/**
 * Small, normal-weight legal copy with a medium gap above it, tagged for UI tests.
 */
@Composable
private fun LegalText(
    modifier: Modifier = Modifier,
    title: String,
) {
    EGDSText(
        title,
        TypographyStyle.Small(TextWeight.NORMAL),
        modifier
            .padding(top = DesignTokens.spacingMedium())
            .testTag("shortJourneyLegalText"),
    )
}

/**
 * Full-width large primary button; the click handler is passed through unchanged, so any tracking
 * is up to the caller.
 */
@Composable
private fun NavigateToNextPageButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    buttonTitle: String,
) {
    EGDSButton(
        ButtonType.Primary(ButtonSize.LARGE),
        onButtonClick,
        modifier.fillMaxWidth().testTag("shortJourneyContinueButton"),
        text = buttonTitle,
    )
}

/**
 * Remote image forced into an `imageSize` square with a 1:1 aspect ratio and fully rounded
 * corners; `CONTAIN` scales it to fit inside that square rather than cropping it.
 */
@Composable
private fun ShortJourneyBackgroundImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {
    EGDSImage(
        ImageSource.Remote(imageUrl),
        modifier
            .padding(top = DesignTokens.spacingExtraLarge())
            .height(DesignTokens.imageSize())
            .width(DesignTokens.imageSize())
            .testTag("shortJourneyBackgroundImage"),
        aspectRatio = AspectRatio.RATIO1x1,
        roundCorner = ImageRoundCorner(CornerRadius.MAX),
        contentScale = ImageContentScale.CONTAIN,
    )
}

/**
 * Large bold body text with a medium gap below it before the sub-sections.
 */
@Composable
private fun ShortJourneyBody(
    modifier: Modifier = Modifier,
    title: String,
) {
    EGDSText(
        title,
        TypographyStyle.Large(TextWeight.BOLD),
        modifier
            .padding(bottom = DesignTokens.spacingMedium())
            .testTag("shortJourneyBody"),
    )
}

/**
 * Public entry point that dispatches on the current response. `onFallbackClick` is forwarded only
 * toward the simple-confirmation branch and `onButtonClick` only toward the full layout, so each
 * callback matters only for the layout it reaches.
 */
@Composable
fun ShortJourneyFriendConfirmationPage(
    modifier: Modifier = Modifier,
    state: State<Response2<ShortJourneyFriendConfirmationQuery.Data>>,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onFallbackClick: () -> Unit = {},
) {
    // Reading `state.value` during composition makes this page recompose whenever the holder emits
    // a new response.
    when (val response = state.value) {
        is Response2.SuccessResponse -> {
            handleSuccessState(
                modifier,
                response,
                onButtonClick,
                onCloseClick,
                onRetryClick,
                onLinkClick,
                onFallbackClick,
            )
        }
        is Response2.ErrorResponse -> {
            showFallbackOrError(modifier, onRetryClick, onLinkClick)
        }
        is Response2.LoadingResponse -> {
            showLoading()
        }
    }
}

/**
 * Emits the legal text and then its link directly into the caller's column, and gives both the
 * same modifier.
 */
@Composable
private fun LegalComponent(
    modifier: Modifier = Modifier,
    title: String,
    buttonTitle: String,
    url: String?,
    onLinkClick: (String) -> Unit,
) {
    LegalText(modifier, title)
    LegalLink(modifier, buttonTitle, url, onLinkClick)
}

@Composable
private fun LegalLink(
    modifier: Modifier = Modifier,
    title: String,
    url: String?,
    onLinkClick: (String) -> Unit,
) {
    EGDSLink(
        LinkData.Standard(title, LinkSize.MEDIUM, contentDescription = title),
        modifier
            .padding(bottom = DesignTokens.spacingSmall())
            .testTag("shortJourneyLegalTextLink"),
        {
            // With a null URL the link is still drawn but tapping it does nothing.
            url?.let { onLinkClick(it) }
        },
    )
}

/**
 * For each section, emits a bold title and a normal-weight body. A null list emits nothing. A
 * section missing either value still emits an empty text with its padding, so spacing stays even.
 */
@Composable
private fun SubBodyComponent(
    modifier: Modifier = Modifier,
    sections: List<FriendConfirmationContent.Section>?,
) {
    sections?.let {
        it.forEach { section ->
            val title = section.content?.title?.text?.items?.firstOrNull()?.value
            // Likewise only the first item of the first body is shown; any further bodies or items
            // are ignored.
            val body = section.content?.bodies?.firstOrNull()?.text?.items?.firstOrNull()?.value
            EGDSText(
                title ?: "",
                TypographyStyle.Medium(TextWeight.BOLD),
                modifier
                    .padding(
                        top = DesignTokens.spacingMedium(),
                        bottom = DesignTokens.spacingSmall(),
                    )
                    .testTag("shortJourneySubBodyTitle"),
            )
            EGDSText(
                body ?: "",
                TypographyStyle.Medium(TextWeight.NORMAL),
                modifier
                    .padding(
                        top = DesignTokens.spacingMedium(),
                        bottom = DesignTokens.spacingSmall(),
                    )
                    .testTag("shortJourneySubBody"),
            )
        }
    }
}

/**
 * Decides which layout a successful response gets. The sub-body acts only as a gate here and is
 * not drawn by either success layout.
 */
@Composable
private fun handleSuccessState(
    modifier: Modifier = Modifier,
    response: Response2<ShortJourneyFriendConfirmationQuery.Data>,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onFallbackClick: () -> Unit,
) {
    val title = getTitle(response.data)
    val subBody = getSubBody(response.data)
    val sections = getSections(response.data)

    when {
        // An empty string is treated the same as a null, so a response that loaded but lacks the
        // title or sub-body shows the same fallback as a network error.
        title.isNullOrEmpty() || subBody.isNullOrEmpty() -> {
            showFallbackOrError(modifier, onRetryClick, onLinkClick)
        }
        // Without sections the simpler confirmation layout is shown
        sections.isNullOrEmpty() -> {
            val nextPageButtonTitle = getNextPageButtonTitle(response.data)
            ShortJourneySimpleConfirmation(
                title,
                getBody(response.data),
                nextPageButtonTitle,
                modifier,
                onCloseClick,
                onFallbackClick,
            )
        }
        else -> {
            // `renderSuccessData` reads every value from `response.data` again, so title and
            // sections are extracted twice on this path.
            renderSuccessData(modifier, response, onButtonClick, onCloseClick, onLinkClick)
        }
    }
}

/**
 * Full layout, in this order: toolbar, optional image, spacer, title, body, sections, legal block,
 * continue button. Spacers before and after the button keep it clear of the legal link and the
 * bottom edge.
 */
@Composable
private fun renderSuccessData(
    modifier: Modifier = Modifier,
    response: Response2<ShortJourneyFriendConfirmationQuery.Data>,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    onLinkClick: (String) -> Unit = {},
) {
    val toolbarTitle = getTitle(response.data)
    val body = getBody(response.data)
    val secondTitle = getLegalText(response.data)
    val legalUrl = getLegalLinkUrl(response.data)
    val legalButtonTitle = getLegalLinkText(response.data)
    val nextPageButtonTitle = getNextPageButtonTitle(response.data)
    val sections = getSections(response.data)
    val backgroundImage = getBackgroundImage(response.data)

    // The page-load and impression events are sent once from an effect guarded by saved state,
    // so recomposition and configuration changes do not send them again.
    val friendTracking = remember { FriendLandingTracking() }
    // The same `Tracking` instance is handed to the toolbar, so close-click events go through the
    // same tracker as the page events.
    val trackingInstance = LocalSharedProviders.current.tracking
    val pageTracked = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // `LaunchedEffect(Unit)` restarts whenever this composable re-enters composition; the
        // saved flag is what stops a second send.
        if (!pageTracked.value) {
            pageTracked.value = true
            friendTracking.trackPageLoad(trackingInstance)
            friendTracking.trackImpression(trackingInstance)
        }
    }

    Column(
        modifier = modifier
            .padding(start = DesignTokens.spacingLarge(), end = DesignTokens.spacingLarge())
            .verticalScroll(rememberScrollState())
            .testTag("shortJourneyLandingPage"),
    ) {
        ShortJourneyToolbar(Modifier, onCloseClick, trackingInstance, friendTracking)
        // When no background image is returned, the image is skipped but the spacer below still
        // runs, so the title keeps its top gap.
        if (backgroundImage != null) {
            ShortJourneyBackgroundImage(Modifier.align(Alignment.CenterHorizontally), backgroundImage.url)
        }
        Spacer(modifier = Modifier.height(DesignTokens.spacingExtraLarge()))
        ShortJourneyTitle(Modifier, toolbarTitle)
        ShortJourneyBody(Modifier, body)
        SubBodyComponent(Modifier, sections)
        LegalComponent(Modifier, secondTitle, legalButtonTitle, legalUrl, onLinkClick)
        Spacer(modifier = Modifier.height(DesignTokens.spacingLarge()))
        NavigateToNextPageButton(Modifier, onButtonClick, nextPageButtonTitle)
        Spacer(modifier = Modifier.height(DesignTokens.spacingExtraLarge()))
    }
}

/**
 * The box fills all available space so the circular indicator sits in the center of the screen
 * rather than at the top.
 */
@Composable
private fun showLoading() {
    Column {
        Box(
            modifier = Modifier.fillMaxSize().testTag("shortJourneyConfirmationLoading"),
        ) {
            EGDSProgressIndicator(ProgressIndicatorType.Circular, Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun ShortJourneyTitle(
    modifier: Modifier = Modifier,
    title: String,
) {
    EGDSText(
        title,
        TypographyStyle.ExtraLarge(TextWeight.BOLD),
        modifier
            .padding(bottom = DesignTokens.spacingSmall())
            .testTag("shortJourneyTitle"),
    )
}

/**
 * Transparent toolbar whose only control is a close icon.
 */
@Composable
private fun ShortJourneyToolbar(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    tracking: Tracking,
    friendTracking: FriendLandingTracking,
) {
    // The accessibility label for the close icon comes from shared string resources rather than
    // from the response.
    val contentDescription = stringResource(R.string.toolbar_close_icon_content_description)
    // The close event is tracked before `onCloseClick` runs, so it is recorded even if closing
    // tears down this screen.
    val onClick = { friendTracking.trackCloseClick(tracking); onCloseClick() }

    EGDSToolbar(
        ToolbarAttributes(
            ToolbarType.TRANSPARENT_ACTION,
            NavigationContent(NavigationIcon.CLOSE, contentDescription = contentDescription, onClick = onClick),
        ),
        modifier.testTag("shortJourneyToolbar"),
    )
}
