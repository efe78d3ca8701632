/*
 * Builds the Compose UI for a home-page video showcase: a landscape footer card and a portrait
 * overlay card. Each card shows a logo chosen for the theme, an optional description and an
 * optional call-to-action button. Both cards get the logo URL from selectThemeText, draw it with
 * LogoImage, and send button taps through HomeVideoShowcaseCtaButton, which reports VideoType.CTA
 * to the caller's onClick. In the portrait card the logo and description fade in and out with
 * isExpanded, while the button stays outside that animation. Nothing is remembered between
 * compositions except the image painter; everything else is read from the HomePageVideoShowcase
 * passed in.
 */
package ixvelor.video.home

import ixvelor.analytics.VideoType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.ButtonAttributes
import buttons.ButtonKind
import buttons.ButtonSize
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.TextAttributes
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.MotionTokens
import com.renvarix.egds.tokens.R
import fragment.HomePageVideoShowcase
import locals.LocalImageLoader
import typography.TextStyles

@Composable
fun HomeVideoShowcaseLandscapeFooterCard(
    modifier: Modifier = Modifier,
    data: HomePageVideoShowcase,
    onClick: (VideoType) -> Unit = {},
) {
    // The URL follows the current system dark-theme setting, so a theme change can swap the image.
    val imageUrl = data.selectThemeText(isSystemInDarkTheme())
    // The accessibility text always comes from the light variant, even when the dark image is the
    // one shown.
    val contentDescription = data.logo
        ?.themedImage
        ?.light
        ?.description
    // A null at any level of this chain gives null, and HomeVideoShowcaseCtaButton then draws no
    // button.
    val ctaButtonText = data.cta
        ?.button
        ?.content
        ?.action
        ?.link
        ?.text

    // Only the end corners are rounded, so the start edge stays square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topEnd = DesignTokens.cornerRadius,
                    bottomEnd = DesignTokens.cornerRadius,
                ),
            )
            .background(ColorTokens.background)
            .testTag("HomeVideoShowcaseFooter"),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DesignTokens.spacingLarge,
                    top = DesignTokens.spacingLarge,
                    end = DesignTokens.spacingLarge,
                    bottom = DesignTokens.spacingExtraLarge,
                ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingLarge),
            ) {
                LogoImage(imageUrl, contentDescription)

                // weight(1f) gives this column all the width the logo leaves free, so long
                // descriptions wrap beside the logo instead of pushing it out.
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    // A null or blank description draws nothing, and its bottom spacing goes with
                    // it.
                    data.description
                        ?.takeIf { it.isNotBlank() }
                        ?.let { text ->
                            EGDSText(
                                Modifier.padding(bottom = DesignTokens.spacingSmall),
                                TextAttributes(text, textAlign = TextAlign.Start),
                                TextStyles.Body,
                            )
                        }
                    HomeVideoShowcaseCtaButton(ctaButtonText, onClick, Modifier.wrapContentWidth())
                }
            }
        }
    }
}

/**
 * Holds the logo and centred caption for the overlay card. Both fade in and out over
 * MotionTokens.duration, and the content leaves composition once it has faded out.
 */
@Composable
fun HomeVideoShowcaseOverlayExpandedContent(
    data: HomePageVideoShowcase,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    val imageUrl = data.selectThemeText(isSystemInDarkTheme())
    val contentDescription = data.logo?.themedImage?.light?.description

    AnimatedVisibility(
        visible = isExpanded,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = MotionTokens.duration)),
        exit = fadeOut(animationSpec = tween(durationMillis = MotionTokens.duration)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = DesignTokens.spacingExtraSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LogoImage(imageUrl, contentDescription)
            data.description
                ?.takeIf { it.isNotBlank() }
                ?.let { text ->
                    EGDSText(
                        Modifier.fillMaxWidth(),
                        TextAttributes(text, textAlign = TextAlign.Center),
                        TextStyles.Caption,
                    )
                }
        }
    }
}

@Composable
fun HomeVideoShowcasePortraitOverlayCard(
    data: HomePageVideoShowcase,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: (VideoType) -> Unit,
) {
    val ctaButtonText = data.cta
        ?.button
        ?.content
        ?.action
        ?.link
        ?.text

    // The card shape and translucent background come from homeVideoOverlayCardModifier. The
    // expanded content is pinned to the top and the button to the bottom, and the button shows
    // whether or not the card is expanded.
    Box(
        modifier = homeVideoOverlayCardModifier(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        HomeVideoShowcaseOverlayExpandedContent(
            data,
            isExpanded,
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
        )
        HomeVideoShowcaseCtaButton(ctaButtonText, onClick, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun HomeVideoShowcaseCtaButton(buttonText: String?, onClick: (VideoType) -> Unit, modifier: Modifier = Modifier) {
    // Null or blank text gives no button at all. Every tap reports VideoType.CTA, whichever card
    // hosts the button.
    buttonText?.takeIf { it.isNotBlank() }?.let { text ->
        EGDSButton(
            buttonModel = ButtonAttributes(
                ButtonKind.Standard(ButtonSize.MEDIUM),
                text = text,
            ),
            onClick = { onClick(VideoType.CTA) },
            modifier = modifier.testTag("HomeVideoShowcaseCtaButton"),
        )
    }
}

@Composable
fun LogoImage(imageUrl: String?, contentDescription: String?) {
    // Without a URL the logo takes no space at all.
    if (imageUrl == null) {
        return
    }

    val context = LocalContext.current
    // The placeholder and the error drawable are the same image, so a failed load looks like one
    // still loading. If no LocalImageLoader is provided, Coil's shared loader is used.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .placeholder(R.drawable.image__missing__fill)
            .error(R.drawable.image__missing__fill)
            .scale(Scale.FILL)
            .crossfade(false)
            .build(),
        imageLoader = LocalImageLoader.current ?: Coil.imageLoader(LocalContext.current),
    )
    // The painter's intrinsic size is the loaded image's size in pixels. For example, a 120×40
    // logo has height 40 < 50 and takes this branch, while a 300×80 logo takes the else branch. An
    // unspecified size has NaN height, which compares false and also goes to the else branch.
    if (painter.intrinsicSize.height < 50f) {
        // Small logos are shown at the loaded image's own size
        val intrinsicSizeModifier = (painter.state as? AsyncImagePainter.State.Success)
            ?.painter
            ?.intrinsicSize
            ?.let { Modifier.size(it.width.dp, it.height.dp) }
            ?: Modifier
        // heightIn comes before size, so the 50dp height cap still holds for any intrinsic size
        // passed in.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .heightIn(max = 50.dp)
                .padding(bottom = DesignTokens.spacingSmall)
                .then(intrinsicSizeModifier)
                .focusable(),
        )
    } else {
        // Larger logos fill the available width, are capped at 50dp high, and are scaled with Fit
        // so the aspect ratio is kept, pinned to the top start.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .heightIn(max = 50.dp)
                .padding(bottom = DesignTokens.spacingSmall)
                .fillMaxSize()
                .focusable(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Order matters: the first padding is an outer margin with no top inset and lies outside the
 * 85%-opaque rounded background. The second padding insets the content inside that background.
 */
@Composable
fun homeVideoOverlayCardModifier(modifier: Modifier): Modifier =
    modifier
        .fillMaxWidth()
        .padding(
            start = DesignTokens.spacingSmall,
            end = DesignTokens.spacingSmall,
            bottom = DesignTokens.spacingSmall,
        )
        .background(
            color = ColorTokens.background.copy(alpha = 0.85f),
            shape = RoundedCornerShape(DesignTokens.cornerRadius),
        )
        .padding(
            start = DesignTokens.spacingMedium,
            top = DesignTokens.spacingSmall,
            end = DesignTokens.spacingMedium,
            bottom = DesignTokens.spacingSmall,
        )

/**
 * Returns the URL for the requested theme and falls back to the other variant only when that URL
 * is null. A blank result becomes null. For example, in dark theme a blank but non-null dark URL
 * wins the elvis and is then dropped, so the light URL is not tried.
 */
fun HomePageVideoShowcase.selectThemeText(isDarkTheme: Boolean): String? {
    val theme = logo?.themedImage
    val imageUrl = if (isDarkTheme) {
        theme?.dark?.image?.url
            ?: theme?.light?.image?.url
    } else {
        theme?.light?.image?.url
            ?: theme?.dark?.image?.url
    }
    return imageUrl?.takeIf { it.isNotBlank() }
}
