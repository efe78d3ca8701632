/*
 * Renders a full-width card with a chat icon on the left and, beside it, a column with a bold
 * message above a link. Tapping the link calls the onAction passed to ChatGptBannerCard. The card
 * function reads its spacing from Dimens and hands it to three small header composables, each of
 * which wraps one design-system component. The caller's modifier is applied to the inner Row,
 * while the card itself always gets fillMaxWidth and wrapContentHeight.
 */
package com.ixrezo.bookings.androidcommon.chatgpt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import card.CardContent
import card.CardContentPosition
import card.CardData
import card.CardStyle
import components.UiCard
import components.UiIcon
import components.UiLink
import components.UiText
import drawables.drawableIdFor
import icon.IconStyle
import link.LinkData
import link.LinkSize
import tokens.Dimens
import typography.FontWeightToken
import typography.TextStyleSpec

@Composable
fun ChatGptBannerCard(modifier: Modifier = Modifier, onAction: () -> Unit) {
    // The icon's vertical padding is reused as the column's top and bottom padding, so the message
    // starts at the same height as the icon.
    val paddingMessageBottom = Dimens.messageBottomPadding
    val paddingIconVertical = Dimens.iconVerticalPadding
    val paddingIconHorizontal = Dimens.iconHorizontalPadding
    UiCard(
        CardData(
            CardContent(false, CardContentPosition.BOTTOM) {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Horizontal padding goes on both sides of the icon, which also sets the gap
                    // between the icon and the text column.
                    ChatGptHeaderIcon(
                        modifier = Modifier
                            .padding(
                                start = paddingIconHorizontal,
                                top = paddingIconVertical,
                                end = paddingIconHorizontal,
                                bottom = paddingIconVertical
                            )
                    )
                    Column(
                        modifier = Modifier
                            .padding(top = paddingIconVertical, bottom = paddingIconVertical),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The bottom padding on the message is what separates it from the link
                        // below.
                        ChatGptHeaderMessage(
                            Modifier
                                .padding(bottom = paddingMessageBottom)
                        )
                        ChatGptHeaderLink(
                            modifier = Modifier,
                            onAction = onAction
                        )
                    }
                }
            },
            style = CardStyle.DEFAULT
        ),
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}

@Composable
fun ChatGptHeaderIcon(modifier: Modifier) {
    // drawableIdFor can return null here; the call below falls back to 0 as the resource id in
    // that case.
    val icon = drawableIdFor("icon__chat")
    UiIcon(
        icon ?: 0,
        modifier,
        true,
        IconStyle.INFO
    )
}

@Composable
fun ChatGptHeaderMessage(modifier: Modifier) {
    UiText(
        "Planning a new escape? Let's chat.",
        TextStyleSpec.Body(align = l2.j_2.b.d(), weight = FontWeightToken.BOLD),
        modifier
    )
}

@Composable
fun ChatGptHeaderLink(modifier: Modifier, onAction: () -> Unit) {
    // This is the only place where the banner's onAction is connected, and it is passed to UiLink
    // unchanged.
    UiLink(
        LinkData.Standard("Explore trip ideas with ChatGPT", LinkSize.MEDIUM, false, true),
        modifier,
        onAction
    )
}
