package pricedetails

import actionitems.PriceActionItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import apitypes.LabelTheme
import apitypes.LabelWeight
import buttonlink.ButtonLinkSize
import buttonlink.ButtonLinkType
import com.renvarix.egds.components.core.composables.AnnotatedText
import com.renvarix.egds.components.core.composables.Badge
import com.renvarix.egds.components.core.composables.ButtonLink
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.InlineLinkText
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DimensionTokens
import com.renvarix.egds.tokens.R
import fontweights.toFontWeight
import iconresources.resolveIcon
import icons.IconTokens
import inlinelinks.ExpandoSize
import inlinelinks.InlineLinkTextStyle
import inlinelinks.LinkAction
import inlinelinks.NotificationModel
import locals.LocalEgdsContext
import textcolors.toTextColor
import themes.isDarkMode
import typography.TextColor
import typography.TextWeight
import typography.TypographyStyle

@Composable
fun PriceLineItemTotalTitleWithPopover(
    title: String,
    onClick: () -> Unit,
    titleInformationPopoverText: String
) {
    // The appended "%@" must match the actionTag below; it marks where the link text goes after
    // the title, so "Total" becomes "Total %@".
    val totalWithInfoPopoverTitle = buildString {
        append(title)
        append(" ")
        append("%@")
    }

    InlineLinkText(
        InlineLinkTextStyle.Standard(
            text = NotificationModel(
                text = totalWithInfoPopoverTitle,
                actionTag = "%@",
                actions = listOf(
                    LinkAction(
                        text = titleInformationPopoverText,
                        onClick = onClick
                    )
                )
            ),
            size = ExpandoSize.MEDIUM
        ),
        modifier = Modifier.testTag("TotalPriceTextWithPopover")
    )
}

/**
 * Composable function to show icon or mark
 * @param iconInfo - IconInfo object containing icon name and description
 * @param markInfo - IconInfo object containing mark description, used only when there is no icon
 * @param isLarge - Boolean to determine the size of the mark
 * @param isCompact - Boolean to determine the end padding of the icon
 */

@Composable
fun ShowIconOrMark(
    iconInfo: IconInfo? = null,
    markInfo: IconInfo? = null,
    isLarge: Boolean = false,
    isCompact: Boolean = false
) {
    if (iconInfo != null) {
        val iconResId = resolveIcon(iconInfo.name, "icon__", R.drawable.icon__local_offer)
        // The same name is resolved with a different third argument. This result is never drawn
        // and only feeds the tint choice below.
        val oneKeyCashIconName = resolveIcon(iconInfo.name, "icon__", R.drawable.icon__onekeycash)
        // isCompact changes only the icon's end padding, not its size.
        val endPadding = if (isCompact) DimensionTokens.spacingCompact else DimensionTokens.spacingRegular
        // Known offer icons are always tinted, other icons only in the system dark theme
        val useTint = if (iconResId != R.drawable.icon__local_offer && oneKeyCashIconName != R.drawable.icon__onekeycash) {
            isSystemInDarkTheme()
        } else {
            true
        }
        Icon(
            iconResId,
            IconTokens.S,
            modifier = Modifier.padding(end = endPadding),
            contentDescription = iconInfo.description,
            tintColorRes = if (useTint) R.color.card__icon__fill_color else null
        )
    } else if (markInfo != null) {
        // Shown only when there is no icon. An empty description becomes null, so no empty label
        // is announced.
        Badge(
            R.drawable.mark__mod_exp,
            modifier = Modifier
                .padding(end = DimensionTokens.spacingRegular)
                .size(if (isLarge) DimensionTokens.markSizeLarge else DimensionTokens.markSizeRegular),
            contentDescription = markInfo.description.ifEmpty { null }
        )
    }
}

/**
 * Shows a [PriceDetailsLineItemTotal] built from the given total item.
 */
@Composable
fun priceDetailsLineItemTotal(
    totalItem: PriceDetailsTotalItem,
    isLarge: Boolean = false,
    onMoreInfoClick: () -> Unit,
    onActionItemClick: (() -> Unit)? = null,
    isCompact: Boolean = false,
    isBold: Boolean = false
) {
    // A missing title is passed on as an empty string.
    PriceDetailsLineItemTotal(
        title = totalItem.title ?: "",
        subTitle = totalItem.subTitle,
        subValue = totalItem.subValue,
        subItems = totalItem.subItems,
        subPrice = totalItem.subPrice,
        iconInfo = totalItem.iconInfo,
        markInfo = totalItem.markInfo,
        extraInfo = totalItem.extraInfo,
        isLarge = isLarge,
        textColor = totalItem.textColor,
        weight = totalItem.weight,
        onMoreInfoClick = onMoreInfoClick,
        onActionItemClick = onActionItemClick,
        isCompact = isCompact,
        isBold = isBold
    )
}

@Composable
fun PriceDetailFooterLineItem(
    title: String,
    textColor: TextWeight? = TextWeight.NORMAL,
    iconInfo: IconInfo? = null,
    markInfo: IconInfo? = null,
    isLarge: Boolean = false,
    isCompact: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        ShowIconOrMark(iconInfo, markInfo, isLarge, isCompact)
        // A blank title leaves only the icon or mark in the row.
        if (title.isNotBlank()) {
            // The weighted column takes the remaining width after the icon or mark.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    title,
                    if (isLarge) TypographyStyle.Small(textColor) else TypographyStyle.Medium(textColor)
                )
            }
        }
    }
}

/**
 * PriceDetailsLineItem is a composable function that displays the price details of a line item.
 * The title, optional action item and subItems are shown in a column on the start side of the row,
 * the price and subPrice in a column on the end side.
 *
 * @param title The title of the line item.
 * @param price The price of the line item.
 * @param subItems The sub items of the line item.
 * @param subPrice The sub price of the line item.
 * @param iconInfo The icon information of the line item.
 * @param markInfo The mark information of the line item.
 * @param extraInfo When present, the title is shown as a link that triggers onMoreInfoClick.
 * @param isLarge Indicates if the sub items are shown as styled labels.
 * @param textColor The color of the text.
 * @param valueColor The color of the price.
 * @param onMoreInfoClick The method to get triggered when the title link is tapped.
 * @param onActionItemClick The method to get triggered when the title is tapped.
 * @param isCompact Indicates if the line item is compact.
 * @param actionItem The action text shown below the title.
 * @param onPopoverClick The method to get triggered when the action item is tapped.
 * @param isBold Indicates if the action item is shown.
 */
@Composable
fun PriceDetailsLineItem(
    title: String,
    price: String,
    subItems: List<PriceDetailLabel>? = null,
    subPrice: String? = null,
    iconInfo: IconInfo?,
    markInfo: IconInfo?,
    extraInfo: IconInfo?,
    isLarge: Boolean = false,
    textColor: TextColor? = null,
    valueColor: TextColor? = null,
    onMoreInfoClick: () -> Unit,
    onActionItemClick: (() -> Unit)? = null,
    isCompact: Boolean = false,
    actionItem: PriceActionItem? = null,
    onPopoverClick: (() -> Unit)? = null,
    isBold: Boolean = false
) {
    // Dark mode here comes from LocalEgdsContext, while ShowIconOrMark checks the system theme for
    // its tint.
    val isDark = isDarkMode(LocalEgdsContext.current)
    // Used for the small secondary texts. In dark mode this is always SECONDARY, whatever
    // textColor was passed.
    val textColor1 = remember(textColor, isDark) {
        if (isDark) TextColor.SECONDARY else textColor ?: TextColor.DEFAULT
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.weight(1f)) {
            Row {
                // The arguments are positional: isCompact goes to the mark-size flag and isBold
                // goes to the icon end-padding flag.
                ShowIconOrMark(iconInfo, markInfo, isCompact, isBold)
                if (extraInfo != null) {
                    ButtonLink(
                        text = title,
                        type = ButtonLinkType.DEFAULT,
                        size = if (isCompact && !isDark) ButtonLinkSize.LARGE else ButtonLinkSize.MEDIUM,
                        onClick = { onMoreInfoClick() }
                    )
                } else {
                    // The underline appears exactly when the title is clickable, so the visual cue
                    // and the click stay in sync.
                    val decoration = if (onActionItemClick != null) TextDecoration.Underline else TextDecoration.None
                    val titleStyle = if (isCompact && !isDark) {
                        TypographyStyle.Large(color = textColor ?: TextColor.DEFAULT, decoration = decoration)
                    } else {
                        TypographyStyle.Medium(color = textColor ?: TextColor.DEFAULT, decoration = decoration)
                    }
                    Text(
                        title,
                        titleStyle,
                        Modifier.testTag("PriceDetailText").then(
                            if (onActionItemClick != null) {
                                Modifier.clickable { onActionItemClick() }
                            } else {
                                Modifier
                            }
                        )
                    )
                }
            }
            // The action item needs isBold, an item and a click handler; if any is missing it is
            // omitted.
            if (isBold && actionItem != null && onPopoverClick != null) {
                Text(
                    actionItem.text,
                    TypographyStyle.Small(
                        color = toTextColor(actionItem.theme),
                        decoration = TextDecoration.Underline
                    ),
                    Modifier
                        .testTag("PriceLineItemActionItem")
                        .clickable(role = Role.Button) { onPopoverClick() }
                )
            }
            // Each item is rendered for its effect and the mapped list is discarded. In dark mode,
            // items with null or empty text are skipped; in light mode every item renders, with
            // null text shown as "".
            subItems?.map { item ->
                if (!item.text.isNullOrEmpty() || !isDark) {
                    if (isLarge) {
                        Row {
                            val annotatedLabel = buildAnnotatedString {
                                // The item's own weight is honoured only in compact layouts;
                                // otherwise the label is always REGULAR.
                                val fontWeight = if (isCompact) {
                                    toFontWeight(item.weight)
                                } else {
                                    toFontWeight(LabelWeight.REGULAR)
                                }
                                val labelColor = if (isDark) Color.h() else ColorTokens.subTextColor
                                withStyle(SpanStyle(color = labelColor, fontWeight = fontWeight)) {
                                    append(item.text ?: "")
                                }
                                // The suffix follows a single space in the accent colour and only
                                // when non-empty, so "Taxes" with "included" reads "Taxes
                                // included".
                                if (!item.suffix.isNullOrEmpty()) {
                                    append(" ")
                                    withStyle(SpanStyle(color = ColorTokens.subTextAccentColor)) {
                                        append(item.suffix)
                                    }
                                }
                            }
                            // Dark mode uses its own start inset for large sub items instead of
                            // the compact spacing.
                            val startPadding = if (isDark) {
                                DimensionTokens.spacingDark
                            } else {
                                DimensionTokens.spacingCompact
                            }
                            // The span colours set above apply to their spans over the colour
                            // given in this style.
                            AnnotatedText(
                                annotatedLabel,
                                if (isCompact && !isDark) {
                                    TypographyStyle.Medium(color = textColor ?: TextColor.DEFAULT)
                                } else {
                                    TypographyStyle.Small(color = textColor1)
                                },
                                Modifier.padding(start = startPadding).testTag("PriceDetailSubText")
                            )
                        }
                    } else {
                        Text(
                            item.text ?: "",
                            TypographyStyle.Small(color = textColor ?: TextColor.DEFAULT),
                            Modifier.testTag("PriceDetailSubText")
                        )
                    }
                }
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // The price colour falls back in order: valueColor, then textColor, then DEFAULT.
            val priceColor = valueColor ?: textColor ?: TextColor.DEFAULT
            Text(
                price,
                if (isBold) {
                    TypographyStyle.Medium(color = priceColor)
                } else if (isCompact && !isDark) {
                    TypographyStyle.Large(color = priceColor)
                } else {
                    TypographyStyle.Medium(color = priceColor)
                },
                Modifier.testTag("PriceDetailValue")
            )
            subPrice?.let {
                Text(it, TypographyStyle.Small(color = textColor1), Modifier.testTag("PriceDetailSubTextValue"))
            }
        }
    }
}

/**
 * PriceDetailsLineItemTotal is a composable function that displays the total of the price details.
 * The title is shown on the start side of the row and the total value with its sub items and
 * sub price in a column on the end side. A spacer is placed above the row when there is neither
 * a sub-title nor a sub-value.
 *
 * @param title The title of the line item.
 * @param subTitle The text of the information popover shown next to the title.
 * @param subValue The total value of the line item.
 * @param subItems The sub items shown below the total value.
 * @param subPrice The sub price shown below the sub items.
 * @param iconInfo The icon information of the line item.
 * @param markInfo The mark information of the line item.
 * @param extraInfo When present, the title is shown as a link that triggers onMoreInfoClick.
 * @param isLarge Indicates if the line item is large.
 * @param textColor The color of the text.
 * @param weight The weight of the text.
 * @param onMoreInfoClick The method to get triggered when the title link or the popover is tapped.
 * @param onActionItemClick The method to get triggered when the title is tapped.
 * @param isCompact Indicates if the line item is compact.
 * @param isBold Indicates if the row content is aligned to the top.
 */
@Composable
fun PriceDetailsLineItemTotal(
    title: String,
    subTitle: String? = null,
    subValue: String? = null,
    subItems: List<PriceDetailLabel>? = null,
    subPrice: String? = null,
    iconInfo: IconInfo? = null,
    markInfo: IconInfo? = null,
    extraInfo: IconInfo? = null,
    isLarge: Boolean = false,
    textColor: TextColor? = null,
    weight: TextWeight? = null,
    onMoreInfoClick: () -> Unit,
    onActionItemClick: (() -> Unit)? = null,
    isCompact: Boolean = false,
    isBold: Boolean = false
) {
    val isDark = isDarkMode(LocalEgdsContext.current)
    // ExtraLarge applies only when large, not bold, and compact or dark. For example,
    // isLarge=true, isCompact=false, isDark=true, isBold=false gives ExtraLarge.
    val useExtraLargeValue = isLarge && (isCompact || isDark) && !isBold

    // The top gap is added only when there is neither a value nor a popover title to provide
    // vertical spacing.
    if (subValue == null && subTitle == null) {
        Spacer(modifier = Modifier.height(DimensionTokens.spacingRegular))
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = if (isBold) Alignment.Top else Alignment.CenterVertically
    ) {
        // The arguments are positional, so isCompact sizes the mark and isBold picks the icon end
        // padding.
        ShowIconOrMark(iconInfo, markInfo, isCompact, isBold)
        Column(modifier = Modifier.weight(1f)) {
            if (extraInfo != null) {
                ButtonLink(
                    text = title,
                    type = ButtonLinkType.DEFAULT,
                    size = ButtonLinkSize.MEDIUM,
                    onClick = { onMoreInfoClick() }
                )
            } else {
                // When subTitle is present the popover title is used instead, and
                // onActionItemClick is not attached to the title.
                if (subTitle == null) {
                    val clickModifier = if (onActionItemClick != null) {
                        Modifier.clickable { onActionItemClick() }
                    } else {
                        Modifier
                    }
                    // The callee's isBold receives isLarge, its isLarge receives isBold, and its
                    // extraInfo receives markInfo. Its style table depends on this mapping.
                    PriceLineItemTotalTitle(
                        modifier = Modifier.then(clickModifier),
                        title = title,
                        textDecoration = if (onActionItemClick != null) TextDecoration.Underline else TextDecoration.None,
                        isBold = isLarge,
                        iconInfo = iconInfo,
                        extraInfo = markInfo,
                        subText = subValue,
                        textColor = textColor,
                        weight = weight,
                        isCompact = isCompact,
                        isLarge = isBold
                    )
                } else {
                    PriceLineItemTotalTitleWithPopover(title, onMoreInfoClick, subTitle)
                }
            }
        }
        // Without a subValue the whole end column is dropped, so subItems and subPrice are not
        // shown even when present.
        if (subValue != null) {
            Column(horizontalAlignment = Alignment.End) {
                // The branch order matters: the ExtraLarge check must come before the plain
                // isLarge check, or it could never be reached.
                val valueStyle = if (useExtraLargeValue) {
                    TypographyStyle.ExtraLarge(weight = TextWeight.MEDIUM)
                } else if (isLarge) {
                    TypographyStyle.Large(weight = TextWeight.MEDIUM)
                } else if (isCompact && !isDark) {
                    TypographyStyle.Large(
                        weight = weight ?: TextWeight.NORMAL,
                        color = textColor ?: TextColor.DEFAULT
                    )
                } else {
                    TypographyStyle.Medium(
                        weight = weight ?: TextWeight.NORMAL,
                        color = textColor ?: TextColor.DEFAULT
                    )
                }
                Text(subValue, valueStyle, Modifier.testTag("TotalPriceValue"))
                // Only the POSITIVE theme changes colour; every other theme uses DEFAULT.
                subItems?.map { item ->
                    Text(
                        item.text ?: "",
                        TypographyStyle.Small(
                            color = if (item.theme == LabelTheme.POSITIVE) TextColor.POSITIVE else TextColor.DEFAULT
                        )
                    )
                }
                subPrice?.let {
                    // Compact light layouts use Medium in textColor; otherwise Small, which is
                    // SECONDARY in dark mode.
                    val subPriceStyle = if (isCompact && !isDark) {
                        TypographyStyle.Medium(color = textColor ?: TextColor.DEFAULT)
                    } else {
                        TypographyStyle.Small(color = if (isDark) TextColor.SECONDARY else textColor ?: TextColor.DEFAULT)
                    }
                    Text(it, subPriceStyle, Modifier.testTag("PriceDetailSubTextValue"))
                }
            }
        }
    }
}

@Composable
fun PriceLineItemTotalTitle(
    modifier: Modifier = Modifier,
    title: String,
    textDecoration: TextDecoration = TextDecoration.None,
    isBold: Boolean,
    iconInfo: IconInfo?,
    extraInfo: IconInfo?,
    subText: String?,
    textColor: TextColor?,
    weight: TextWeight?,
    isCompact: Boolean = false,
    isLarge: Boolean
) {
    val isDark = isDarkMode(LocalEgdsContext.current)
    // The bold branch ignores textColor and weight. Compact, or dark without isLarge, gives
    // ExtraLarge; every other bold case gives Large.
    val titleStyle = if (isBold) {
        if (!isCompact && (!isDark || isLarge)) {
            TypographyStyle.Large(weight = TextWeight.MEDIUM, decoration = textDecoration)
        } else {
            TypographyStyle.ExtraLarge(weight = TextWeight.MEDIUM, decoration = textDecoration)
        }
    } else if (iconInfo == null && extraInfo == null && subText == null) {
        if (isCompact) {
            TypographyStyle.Large(
                weight = weight ?: TextWeight.MEDIUM,
                color = textColor ?: TextColor.DEFAULT,
                decoration = textDecoration
            )
        } else {
            TypographyStyle.Medium(
                weight = weight ?: TextWeight.MEDIUM,
                color = textColor ?: TextColor.DEFAULT,
                decoration = textDecoration
            )
        }
    } else if (isCompact) {
        // This branch passes no decoration, so the title is not underlined here even when a click
        // modifier was supplied.
        TypographyStyle.Large(
            weight = weight ?: TextWeight.NORMAL,
            color = textColor ?: TextColor.DEFAULT
        )
    } else {
        TypographyStyle.Medium(
            weight = weight ?: TextWeight.NORMAL,
            color = textColor ?: TextColor.DEFAULT,
            decoration = textDecoration
        )
    }
    // The caller's modifier, including any click handler, comes first and the test tag is added
    // after it.
    Text(title, titleStyle, modifier.testTag("TotalPriceText"))
}
