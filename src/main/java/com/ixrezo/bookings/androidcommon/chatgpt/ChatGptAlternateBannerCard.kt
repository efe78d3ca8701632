/*
 * Builds a tappable banner that invites the user to explore trip ideas with ChatGPT. It shows a
 * header line above an inner card, and that card holds a row with a round icon, link text and an
 * arrow. The top composable reads the spacing tokens once and passes them as parameters into the
 * body and row composables. The same onAction callback goes to the clickable outer card and to the
 * inner ActionCard. The circleLayout modifier enlarges the icon's layout box, so the circular
 * background drawn behind it is larger than the glyph.
 */
package com.ixrezo.bookings.androidcommon.chatgpt

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import cards.CardBorder
import cards.CardConfig
import cards.CardContent
import cards.CardContentAlignment

import components.ActionCard
import components.AppIcon
import components.AppText
import components.ContentCard

import icons.IconSize

import theme.ThemeColors
import theme.ThemeIcons
import theme.ThemeSpacing

import typography.TextType
import typography.TextWeight

@Composable
fun ChatGptAlternateBannerCard(
    modifier: Modifier = Modifier,
    onAction: () -> Unit
) {
    val paddingHorizontal = ThemeSpacing.bannerPaddingHorizontal
    val paddingCardRadius = ThemeSpacing.bannerCornerRadius
    val paddingVertical = ThemeSpacing.bannerPaddingVertical

    // The clickable modifier is on the outer card, so a tap anywhere on the banner, header
    // included, calls onAction.
    ContentCard(
        false,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onAction),
        border = CardBorder.NONE
    ) {

        // The background color comes from the system dark-theme flag, so the banner switches
        // between its light and dark colors with the device setting.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isSystemInDarkTheme())
                        ThemeColors.darkBannerBackground
                    else
                        ThemeColors.lightBannerBackground
                )
        ) {
            // The positional arguments are start, top, end and bottom, so the header gets equal
            // horizontal insets and equal vertical insets.
            val modifierFiller = Modifier.padding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
            ChatGptAlternateHeaderMessage(
                modifier = modifierFiller
            )
            // The body card has no top padding of its own, so the header's bottom padding is the
            // only gap between the header and the card.
            ChatGptAlternateBannerBody(
                paddingHorizontal = paddingHorizontal,
                onAction = onAction,
                paddingVertical = paddingVertical,
                paddingCardRadius = paddingCardRadius
            )
        }
    }
}

@Composable
private fun ChatGptAlternateBannerBody(
    paddingHorizontal: Dp,
    onAction: () -> Unit,
    paddingVertical: Dp,
    paddingCardRadius: Dp
) {
    // Padding comes before background in the chain, so the rounded background is drawn inside the
    // horizontal and bottom insets, not under them.
    ActionCard(
        CardConfig(
            CardContent(false, CardContentAlignment.TOP) {
                ChatGptAlternateBannerBodyMainContent(paddingHorizontal)
            },
            border = CardBorder.NONE
        ),
        Modifier
            .padding(
                start = paddingHorizontal,
                end = paddingHorizontal,
                bottom = paddingVertical
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                ThemeColors.bodyCardBackground,
                RoundedCornerShape(paddingCardRadius)
            ),
        onAction
    )
}

@Composable
private fun ChatGptAlternateBannerBodyMainContent(paddingHorizontal: Dp) {
    // The row's top and bottom insets use the horizontal spacing value, not paddingVertical.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            top = paddingHorizontal,
            bottom = paddingHorizontal
        )
    ConstraintLayout(modifier = modifier) {
        val (headIcon, message, arrow) = createRefs()
        ChatGptAlternateHeaderIcon(
            modifier = Modifier
                .constrainAs(headIcon) {
                    // Linking both top and bottom to the parent centers the icon vertically in the
                    // row; the arrow is constrained the same way.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    start = paddingHorizontal
                )
        )
        ChatGptAlternateHeaderLinkMessage(
            modifier = Modifier
                .constrainAs(message) {
                    start.linkTo(headIcon.end)
                    top.linkTo(parent.top)
                    end.linkTo(arrow.start)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sizes the text to exactly the space between the icon's end
                    // and the arrow's start, so long text wraps instead of running under the
                    // arrow.
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = paddingHorizontal,
                    end = paddingHorizontal
                )
        )
        ChatGptAlternateRightIcon(
            modifier = Modifier
                .constrainAs(arrow) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    end = paddingHorizontal
                )
        )
    }
}

@Composable
fun ChatGptAlternateHeaderIcon(
    modifier: Modifier
) {
    // The background comes before circleLayout, so it fills the enlarged square. With CircleShape
    // this draws a circle whose diameter is twice the icon's longest side.
    AppIcon(
        icon = ThemeIcons.headerIcon,
        iconSize = IconSize.XXS,
        modifier = modifier.background(
            color = ThemeColors.headerIconBackground,
            shape = CircleShape
        ).circleLayout()
    )
}

@Composable
fun ChatGptAlternateHeaderMessage(
    modifier: Modifier
) {
    AppText(
        text = "Planning a new escape? Let's chat.",
        style = TextType.Header(
            emphasis = TextWeight.MEDIUM,
            color = l2.j_2.b.d()
        ),
        modifier = modifier
    )
}

@Composable
fun ChatGptAlternateHeaderLinkMessage(
    modifier: Modifier
) {
    AppText(
        text = "Explore trip ideas with ChatGPT",
        style = TextType.Link(
            emphasis = TextWeight.MEDIUM,
            color = l2.j_2.b.d()
        ),
        modifier = modifier
    )
}

@Composable
fun ChatGptAlternateRightIcon(
    modifier: Modifier
) {
    AppIcon(
        icon = ThemeIcons.arrowIcon,
        iconSize = IconSize.M,
        modifier = modifier
    )
}

// Lays the content out in a square twice as large as its longest side, with the content centered.
fun Modifier.circleLayout(): Modifier = this.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val currentHeight = placeable.height
    val currentWidth = placeable.width
    // For example, a 15×10 placeable gives a diameter of 30.
    val newDiameter = maxOf(currentHeight, currentWidth) * 2
    layout(newDiameter, newDiameter) {
        // Integer division floors odd gaps: for 15×10 in 30, the offsets are 7 and 10, so the
        // content sits up to one pixel left of or above true center.
        placeable.place((newDiameter - currentWidth) / 2, (newDiameter - currentHeight) / 2)
    }
}
