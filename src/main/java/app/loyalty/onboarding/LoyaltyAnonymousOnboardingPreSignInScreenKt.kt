/*
 * Builds a full-screen onboarding screen from a PreSignInModel. It places the image, text and
 * buttons either side by side in landscape or stacked otherwise, and lays a close icon over the
 * result. Each section reads the current screen layout itself to pick its image ratio, padding and
 * text style, so the two layouts share the same section code. The primary button, the dismiss link
 * and the close icon each send a click event through the one tracker before calling the caller's
 * callback. The link and the icon both end in onDismissClicked.
 */
package app.loyalty.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import buttons.CloseButton
import buttons.PrimaryButton

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.Image
import com.renvarix.egds.components.core.composables.StandardLink
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.ColorTokens as Colors
import com.renvarix.egds.tokens.EGDSSpacing as Spacing

import containers.FullScreenContainer

import fragments.PreSignInModel

import androidx.compose.ui.semantics.isTraversalGroup

import images.ImageRatio
import images.ImageScale
import image.ImageSource
import images.ImageStyle

import links.LinkModel
import linkconfig.LinkSize

import providers.LocalSharedProviders

import screen.ScreenLayout
import screen.currentScreenLayout

import androidx.compose.ui.text.style.TextAlign

import tracking.Tracker

import trackingutils.trackEvent

import types.AnalyticsEventType

import typography.TypographyStyle
import typography.TextWeight as Weight

/**
 * Onboarding screen shown before sign-in. An impression is tracked when it enters the composition.
 */
@Composable
fun LoyaltyAnonymousOnboardingPreSignInScreen(
    data: PreSignInModel,
    onPrimaryClicked: () -> Unit = {},
    onDismissClicked: () -> Unit = {}
) {
    // The tracker is read once here and handed down to every section, so clicks and the impression
    // all go to the same tracker from the composition local.
    val tracking = LocalSharedProviders.current.tracking
    val screenLayout = currentScreenLayout()
    FullScreenContainer(true) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.pageBackground)
                .testTag("PreSignInParentView")
        ) {
            // Only LANDSCAPE picks the two-pane layout; PORTRAIT_PHONE, PORTRAIT_TABLET and any
            // other value fall through to the one-pane layout.
            if (screenLayout == ScreenLayout.LANDSCAPE) {
                ShowTwoPane(data, tracking, onPrimaryClicked, onDismissClicked)
            } else {
                ShowOnePane(data, tracking, onPrimaryClicked, onDismissClicked)
            }
            // Placed after the pane so the Box draws it on top of the image; being a BoxScope
            // extension lets it align itself to the top start corner.
            CloseSection(data, tracking, onDismissClicked)
        }
    }
    // This call sits in an effect rather than in the composable body, so a recomposition, such as
    // one caused by a new screen layout, does not send another impression.
    LaunchedEffect(Unit) {
        tracking.trackEvent(
            ClientSideAnalytics("Onboarding", "App.LaunchScreen.OnboardingImpression", AnalyticsEventType.IMPRESSION)
        )
    }
}

/**
 * Portrait layout: the image on top, and below it a scrollable column with the text section,
 * the primary button and the dismiss link. Outside phones the column is limited to 600dp and centered.
 */
@Composable
private fun ShowOnePane(
    preSignInModel: PreSignInModel,
    tracking: Tracker,
    onPrimaryClicked: () -> Unit,
    onDismissClicked: () -> Unit
) {
    val screenLayout = currentScreenLayout()
    Column(modifier = Modifier.fillMaxSize()) {
        ImageSection(preSignInModel)
        // The image stays outside this modifier, so only the text and buttons scroll while the
        // image keeps its place above them.
        val contentModifier = if (screenLayout == ScreenLayout.PORTRAIT_PHONE) {
            // On phones no width cap is applied, so the content column spans the full screen
            // width.
            Modifier.verticalScroll(rememberScrollState())
        } else {
            Modifier
                .widthIn(max = 600.dp)
                .align(Alignment.CenterHorizontally)
                .verticalScroll(rememberScrollState())
        }
        Column(modifier = contentModifier) {
            TextSection(preSignInModel)
            ButtonSection(preSignInModel, tracking, onPrimaryClicked, onDismissClicked)
        }
    }
}

/**
 * Landscape layout of the onboarding screen.
 *
 * Side by side arrangement of:
 *   the image on the left,
 *   the text section, the primary button and the dismiss link
 *   on top of each other on the right.
 */
@Composable
private fun ShowTwoPane(
    preSignInModel: PreSignInModel,
    tracking: Tracker,
    onPrimaryClicked: () -> Unit,
    onDismissClicked: () -> Unit
) {
    Row(modifier = Modifier.fillMaxSize()) {
        // Both halves carry weight 1f and split the row equally; for example, an 800dp wide row
        // gives each half 400dp.
        Column(modifier = Modifier.weight(1f)) {
            ImageSection(preSignInModel)
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            // The 600dp cap only takes effect when a half is wider than 600dp, which means a row
            // wider than 1200dp; in a 400dp half it changes nothing.
            Column(
                modifier = Modifier
                    .widthIn(max = 600.dp)
                    .align(Alignment.CenterHorizontally)
                    .verticalScroll(rememberScrollState())
            ) {
                TextSection(preSignInModel)
                ButtonSection(preSignInModel, tracking, onPrimaryClicked, onDismissClicked)
            }
        }
    }
}

/**
 * Hero image of the screen; its ratio depends on the screen layout.
 */
@Composable
private fun ImageSection(preSignInModel: PreSignInModel) {
    val screenLayout = currentScreenLayout()
    // Phones in portrait and any other layout value fall to RATIO3x4; only tablets in portrait get
    // FIT and landscape gets NONE.
    val imageRatio = when (screenLayout) {
        ScreenLayout.PORTRAIT_TABLET -> ImageRatio.FIT
        ScreenLayout.LANDSCAPE -> ImageRatio.NONE
        else -> ImageRatio.RATIO3x4
    }
    val testTag = Modifier.testTag("PreSignInImage")
    Image(
        ImageSource.Remote(preSignInModel.image.content.url),
        testTag,
        preSignInModel.image.content.description,
        ImageStyle.Standard(),
        imageRatio,
        scale = ImageScale.COVER
    )
}

/**
 * Primary button and, when the model has link text, a dismiss link.
 */
@Composable
private fun ButtonSection(
    preSignInModel: PreSignInModel,
    tracking: Tracker,
    onPrimaryClicked: () -> Unit,
    onDismissClicked: () -> Unit
) {
    // Null when the model has no button content; it is passed to PrimaryButton unchanged.
    val primaryText = preSignInModel.primaryButton.content.button?.text
    val modifier = Modifier
        .padding(
            start = Spacing.spacingLarge,
            top = Spacing.spacingXLarge,
            end = Spacing.spacingLarge,
            bottom = Spacing.spacingXLarge
        )
        .testTag("PreSignInPrimaryButton")
    // The analytics chain is read at click time. A null anywhere in it gives empty strings for
    // linkName and referrerId, so a click event is still sent before onPrimaryClicked runs.
    PrimaryButton(
        modifier,
        primaryText,
        onClick = {
            val analytics = preSignInModel.primaryButton.action?.actionFragment?.primaryAction?.analytics
            tracking.trackEvent(
                ClientSideAnalytics(
                    analytics?.linkName ?: "",
                    analytics?.referrerId ?: "",
                    AnalyticsEventType.CLICK
                )
            )
            onPrimaryClicked()
        }
    )
    // A null anywhere in either chain gives an empty string. Missing text hides the link, while
    // text with no deeplink still shows the link with an empty deeplink.
    val dismissableLinkText = preSignInModel.dismissLink?.content?.link?.text ?: ""
    val dismissableLinkDeeplink = preSignInModel.dismissLink?.content?.link?.deeplink ?: ""
    // The link is composed only when its text is non-empty; otherwise the section ends with the
    // primary button.
    if (dismissableLinkText.length > 0) {
        StandardLink(
            LinkModel.Standard(dismissableLinkText, LinkSize.LARGE, deeplink = dismissableLinkDeeplink),
            Modifier
                .fillMaxWidth()
                .padding(start = Spacing.spacingLarge, end = Spacing.spacingLarge)
                .testTag("PreSignInDismissLink"),
            {
                // Uses the dismissAction analytics of the link, not those of the close button,
                // although both lead to the same callback.
                val analytics = preSignInModel.dismissLink?.action?.actionFragment?.dismissAction?.analytics
                tracking.trackEvent(
                    ClientSideAnalytics(
                        analytics?.linkName ?: "",
                        analytics?.referrerId ?: "",
                        AnalyticsEventType.CLICK
                    )
                )
                // The close icon calls this same callback, so the caller cannot tell which of the
                // two controls was used.
                onDismissClicked()
            }
        )
    }
}

/**
 * Title and subtitle text; padding and title style depend on the screen layout.
 */
@Composable
private fun TextSection(preSignInModel: PreSignInModel) {
    val screenLayout = currentScreenLayout()
    // Phones in portrait get the smaller large spacing at the sides; every other layout, landscape
    // included, gets extra large spacing.
    val horizontalPadding = if (screenLayout == ScreenLayout.PORTRAIT_PHONE) {
        Spacing.spacingLarge
    } else {
        Spacing.spacingXLarge
    }
    // The title becomes a Display style everywhere except portrait phones, which use the smaller
    // Heading style.
    val titleStyle = if (screenLayout == ScreenLayout.PORTRAIT_PHONE) {
        TypographyStyle.Heading(Weight.MEDIUM, textAlign = TextAlign.Center)
    } else {
        TypographyStyle.Display(Weight.MEDIUM, textAlign = TextAlign.Center)
    }
    StyledText(
        preSignInModel.title,
        titleStyle,
        Modifier
            .padding(start = horizontalPadding, top = Spacing.spacingXLarge, end = horizontalPadding)
            .fillMaxWidth()
            .testTag("PreSignInTitle")
    )
    // The subtitles list must hold at least one entry, because first() throws on an empty list;
    // any further entries are not shown.
    val subtitle = preSignInModel.subtitles.first()
    val bodyStyle = TypographyStyle.Body(textAlign = TextAlign.Center)
    // The subtitle sits closer to the title on phones in portrait, with small spacing rather than
    // medium.
    val subtitleTopPadding = if (screenLayout == ScreenLayout.PORTRAIT_PHONE) {
        Spacing.spacingSmall
    } else {
        Spacing.spacingMedium
    }
    StyledText(
        subtitle,
        bodyStyle,
        Modifier
            .padding(start = horizontalPadding, top = subtitleTopPadding, end = horizontalPadding)
            .testTag("PreSignInSubtitle")
    )
}

/**
 * Close icon at the top start of the box, shown only when the model has one.
 */
@Composable
private fun BoxScope.CloseSection(
    preSignInModel: PreSignInModel,
    tracking: Tracker,
    onDismissClicked: () -> Unit
) {
    // The top offset is the sum of two sizing tokens, and it pushes the icon down from the top
    // edge of the box.
    val offsetYDp = Spacing.sizingSmall + Spacing.sizingMedium
    val closeIcon = preSignInModel.closeButton?.content?.button?.icon
    // When the model has no icon, nothing is composed here, so the screen can only be left through
    // the link or the primary button.
    if (closeIcon != null) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = Spacing.spacingSmall, top = offsetYDp)
        ) {
            CloseButton(
                Modifier
                    .testTag("PreSignInDismissIcon")
                    .semantics { isTraversalGroup = true },
                {
                    // Click analytics come from the dismissAction of the close button; missing
                    // values become empty strings, as with the other controls.
                    val analytics = preSignInModel.closeButton.action?.actionFragment?.dismissAction?.analytics
                    tracking.trackEvent(
                        ClientSideAnalytics(
                            analytics?.linkName ?: "",
                            analytics?.referrerId ?: "",
                            AnalyticsEventType.CLICK
                        )
                    )
                    onDismissClicked()
                },
                closeIcon.accessibility
            )
        }
    }
}
