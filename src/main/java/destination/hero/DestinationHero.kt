/*
 * Draws a destination hero: a square remote image whose measured pixel size is written into state,
 * with an overlay drawn as the image's content. The overlay uses the measured height for a
 * gradient box holding a super title, a title and subtitle, a bordered clickable icon and a
 * rounded sheet strip along the bottom edge. Both text areas are wrapped in `darkTheme` under two
 * import aliases. An impression is tracked when the image becomes visible. An icon tap passes
 * `travelGuideUrl` to the caller's callback and then tracks the travel guide analytics.
 */
package destination.hero

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.IntSize

import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import iconmodels.IconModel
import imagemodel.ImageAspectRatio
import imagemodel.ImageCorner
import imagemodel.ImageCornerRadius
import imagemodel.ImageType
import typography.TextTheme
import typography.TypographyStyle
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens

import trackingutils.track

import icons.iconResId

import app.ui.heading.Heading

import icontokens.IconTokens


import app.ads.visibility.trackVisibility

import app.ui.model.HeadingData as TextModel

import providers.LocalTracking

import tracking.Tracking


import themeconfig.ProvideTheme
import themeconfig.darkTheme as bottomContentTheme
import themeconfig.darkTheme as topContentTheme

import types.HeadingSize

import units.toDp

/**
 * Renders `text` as an H4 heading under the top theme alias, with a null third model argument. The
 * caller's modifier is passed through unchanged, so the caller decides the test tag and semantics.
 */
@Composable
private fun topContent(
    modifier: Modifier,
    text: String
) {
    ProvideTheme(
        topContentTheme()
    ) {
        Heading(
            modifier,
            TextModel(
                text,
                HeadingSize.H4,
                null
            )
        )
    }
}

@Composable
private fun titleAndSubtitle(
    subtitle: String,
    title: String
) {
    // The subtitle comes first in the column and uses the inverse theme, so it sits above the
    // title.
    Text(
        text = subtitle,
        textStyle = TypographyStyle.Themed(
            TextTheme.INVERSE
        ),
        modifier = Modifier
            .testTag("DestinationHeroSubtitle")
    )
    // `titleTopPadding` separates the title from the subtitle above it.
    Heading(
        Modifier
            .padding(
                top = DesignTokens.titleTopPadding
            )
            .testTag("DestinationHeroTitle"),
        TextModel(
            title,
            HeadingSize.H4,
            null
        )
    )
}

/**
 * This is the only public entry point. Tracking is read once from `LocalTracking` and passed down
 * to the impression and click handlers. The outer box's height is the sum of `heroImageHeight` and
 * `heroExtraHeight`.
 */
@Composable
fun destinationHero(
    data: ListingsHeaderArgs,
    onTravelGuideClick: (String) -> Unit
) {
    val tracking = LocalTracking
        .current
        .tracking
    // Measured size of the hero image, in pixels
    val height = remember {
        // Both states start at 0, so on the first composition the overlay box has zero height. It
        // takes its real size only after `onSizeChanged` reports the image's size.
        mutableIntStateOf(
            0
        )
    }
    val width = remember {
        mutableIntStateOf(
            0
        )
    }
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .height(
                DesignTokens.heroImageHeight +
                    DesignTokens.heroExtraHeight
            )
    ) {
        // A 1:1 image with standard rounded corners. Its `content` lambda draws the whole overlay
        // inside the image.
        EGDSImage(
            imageType = ImageType.Remote(
                data.imageUrl
            ),
            modifier = Modifier
                .onSizeChanged {
                    // Writing these states recomposes the hero. The overlay then takes the image's
                    // measured pixel height.
                    updateSize(height, width, it)
                }
                .trackVisibility(
                    trackComponentName =
                        data.impressionAnalytics
                            ?.referrerId
                            .orEmpty()
                ) {
                    // This runs from the visibility callback. The component name above falls back
                    // through `orEmpty()` when `impressionAnalytics` or its `referrerId` is null.
                    trackDestinationImpression(tracking, data)
                }
                .testTag("DestinationHeroImage"),
            contentDescription =
                data.imageDescription,
            imageCorner = ImageCorner(radius = ImageCornerRadius.STANDARD),
            aspectRatio = ImageAspectRatio.RATIO1x1,
            content = {
                heroContent(
                    height,
                    tracking,
                    onTravelGuideClick,
                    data
                )
            }
        )
    }
}

/**
 * Copies the pixel size into the two states. For example, a reported size of 1080×1080 sets both
 * `intValue`s to 1080.
 */
private fun updateSize(
    height: MutableIntState,
    width: MutableIntState,
    it: IntSize
) {
    height.intValue = it.height
    width.intValue = it.width
}

/**
 * Does nothing when `impressionAnalytics` is null. Otherwise the value is passed to the `track`
 * extension on `tracking`.
 */
private fun trackDestinationImpression(
    tracking: Tracking,
    data: ListingsHeaderArgs
) {
    data.impressionAnalytics?.let(
        tracking::track
    )
}

/**
 * A row under the bottom theme alias. The text column takes all width left over from the icon
 * through `weight(1f)`, and the icon column is vertically centred beside it.
 */
@Composable
private fun bottomContent(
    modifier: Modifier,
    tracking: Tracking,
    onTravelGuideClick: (String) -> Unit,
    data: ListingsHeaderArgs
) {
    ProvideTheme(
        bottomContentTheme()
    ) {
        Row(
            modifier = modifier
        ) {
            Column(
                modifier = Modifier
                    .weight(
                        1f
                    )
            ) {
                titleAndSubtitle(
                    data.subtitle,
                    data.title
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .border(
                        BorderStroke(
                            DesignTokens.iconBorderWidth,
                            ColorTokens.heroIconColor
                        ),
                        RoundedCornerShape(DesignTokens.iconCornerRadius)
                    )
                    .background(
                        color = Color.Transparent
                    )
                    .padding(DesignTokens.iconPadding)
                    .clickable {
                        onIconClick(onTravelGuideClick, data, tracking)
                    }
                    .testTag("DestinationHeroIcon"),
                verticalArrangement = Arrangement.Center
            ) {
                heroIcon(
                    data.iconName,
                    data.iconDescription
                )
            }
        }
    }
}

/**
 * The callback always runs first with `travelGuideUrl`. Tracking follows only when
 * `travelGuideAnalytics` is non-null.
 */
private fun onIconClick(
    onTravelGuideClick: (String) -> Unit,
    data: ListingsHeaderArgs,
    tracking: Tracking
) {
    onTravelGuideClick.invoke(data.travelGuideUrl)
    data.travelGuideAnalytics?.let(tracking::track)
}

/**
 * The box height is the measured pixel height converted with `toDp()`, so it follows the image's
 * size. With three evenly spaced colours, the gradient stays transparent down to the middle and
 * fades to black over the lower half, behind the bottom text.
 */
@Composable
private fun heroContent(
    height: MutableIntState,
    tracking: Tracking,
    onTravelGuideClick: (String) -> Unit,
    data: ListingsHeaderArgs
) {
    Box(
        modifier = Modifier
            .height(
                height
                    .intValue
                    .toDp()
            )
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Transparent,
                        Color.Black
                    )
                )
            )
    ) {
        // The padded inner box places `topContent` at its default top-start position and pins
        // `bottomContent` to the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = DesignTokens.contentVerticalPadding,
                    start = DesignTokens.contentHorizontalPadding,
                    end = DesignTokens.contentHorizontalPadding,
                    bottom = DesignTokens.contentVerticalPadding
                )
        ) {
            topContent(
                // The super title is hidden from accessibility services
                modifier = Modifier
                    .testTag("DestinationHeroSuperTitle")
                    .clearAndSetSemantics {
                    },
                text = data.superTitle
            )
            bottomContent(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                tracking,
                onTravelGuideClick,
                data
            )
        }
        // This box has no children, so its height comes only from its top padding of
        // `sheetCornerRadius`. It is declared after the text box, so this rounded strip is drawn
        // over the bottom of the overlay.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clip(
                    RoundedCornerShape(
                        topStart = DesignTokens.sheetCornerRadius,
                        topEnd = DesignTokens.sheetCornerRadius
                    )
                )
                .background(ColorTokens.heroSheetBackground)
                .padding(
                    top = DesignTokens.sheetCornerRadius
                )
                .fillMaxWidth()
        )
    }
}

@Composable
private fun heroIcon(
    iconName: String,
    contentDescription: String
) {
    // The resource name is built as `icon__` followed by `iconName`. When `iconResId()` returns
    // null, 0 is passed as the resource id instead.
    Icon(
        iconModel = IconModel(
            "icon__$iconName"
                .iconResId()
                ?: 0,
            contentDescription
        ),
        tokenSize = IconTokens.SMALL,
        tokenColor =
            ColorTokens.heroIconColor
    )
}
