/*
 * Renders the price details of a booking summary: a header, messages, line items, totals, a footer
 * and an optional pinned footer slot. priceSection checks whether any line item or total can open
 * a popover. If one can, it stores the tapped SeatListItem in remembered state and toggles a modal
 * bottom sheet, which BottomSheetDialogHelper shows while the sheet state is visible.
 * sectionContent lays out the parts and passes that popover callback down to lineItemContent and
 * totalSection. Those build per-item click lambdas from additionalInfoFragment (through
 * toSeatListItem), additionalInfo or popoverInfo. Experiment flags from LocalExperimentEvaluator
 * turn on compact spacing, the loyalty and program badges, and a lighter footnote weight.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package pricedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import badgemodels.BadgeModel
import badgemodels.LoyaltyBadgeModel
import bottomsheet.EgdsBottomSheet
import bottomsheetdialog.BottomSheetDialogHelper
import bottomsheetdialog.SheetItemContent
import com.renvarix.egds.components.core.composables.EGDSDivider
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import experiments.isPriceDetailsBetaEnabled
import experiments.isPriceDetailsCompactEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mappers.mapTextWeight
import messages.MessageList
import pricingbadges.LoyaltyBadge
import pricingbadges.ProgramBadge
import pricingfragments.AdditionalInfoFragment
import providers.LocalExperimentEvaluator
import sectionfragments.FooterSlot
import sheettypes.ButtonComponents
import typography.ComposeFlags
import typography.TextWeight

/**
 * Picks one of two sectionContent calls. Only the call taken when isBottomSheetVisible is true
 * passes an onPopoverClick; the other leaves it null, so item taps there open nothing. The
 * trailing footnote icon is shown only when both showPriceAsButton and showFootnoteTrailingIcon
 * are true.
 */
@Composable
fun priceSection(
    section: BookingSummaryLayout,
    showIcon: Boolean = false,
    hideHeader: Boolean = false,
    startPadding: Dp = dimensionResource(R.dimen.dialog__full_screen__spacing_inner_horiz),
    endPadding: Dp = dimensionResource(R.dimen.dialog__full_screen__spacing_inner_horiz),
    showPriceAsButton: Boolean = false,
    showFootnoteTrailingIcon: Boolean = false,
    messageContent: @Composable (FooterSlot) -> Unit = {},
    onMessageClick: () -> Unit = {},
    onStringClick: ((String) -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null
) {
    // Placeholder until the first popover tap; each tap replaces it before toggling, so the sheet
    // renders the item tapped last.
    var selectedPopoverInfo by remember { mutableStateOf(SeatListItem(listOf(""))) }
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden; its isVisible value later decides whether the helper shows the
    // sheet or dismisses it.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    var isBottomSheetOpenOrClosing by remember { mutableStateOf(false) }
    val bottomSheetDialogHelper = BottomSheetDialogHelper()
    bottomSheetDialogHelper.Initialize()

    // Recomputed from the section on every recomposition, so the remembered value is overwritten
    // before it is read.
    isBottomSheetOpenOrClosing = isBottomSheetVisible(section)
    if (isBottomSheetOpenOrClosing) {
        sectionContent(
            section = section,
            showIcon = showIcon,
            hideHeader = hideHeader,
            startPadding = startPadding,
            endPadding = endPadding,
            footerContent = footerContent,
            onStringClick = onStringClick,
            showFootnoteTrailingIcon = showPriceAsButton && showFootnoteTrailingIcon,
            showPriceAsButton = showPriceAsButton,
            messageContent = messageContent,
            onMessageClick = onMessageClick,
            onPopoverClick = { popoverInfo: SeatListItem ->
                selectedPopoverInfo = popoverInfo
                toggleBottomSheet(coroutineScope, modalBottomSheetState)
            }
        )

        // The additional information is shown through the dialog helper while the sheet is visible
        if (modalBottomSheetState.isVisible) {
            // While the sheet state is visible, the helper receives a SheetItemContent whose first
            // lambda toggles the same state and whose second lambda renders the sheet around the
            // selected popover info.
            bottomSheetDialogHelper.show(
                SheetItemContent(
                    { toggleBottomSheet(coroutineScope, modalBottomSheetState) },
                    {
                        // The sheet shares modalBottomSheetState with the toggle, so hiding it
                        // flips isVisible and the next recomposition takes the dismiss branch.
                        EgdsBottomSheet(
                            ButtonComponents.Modal(
                                isFullScreen = false,
                                content = {
                                    PriceDetailsAdditionalInformationPopoverView(selectedPopoverInfo)
                                }
                            ),
                            Modifier.testTag("PriceDetailsAdditionalInformationPopoverViewBottomSheet"),
                            modalBottomSheetState,
                            true
                        )
                    }
                )
            )
        } else {
            // Runs once the state reports hidden, so the helper's dialog does not stay up after
            // the sheet closes.
            bottomSheetDialogHelper.dismiss()
        }
    } else {
        // No item has an info icon, disclaimer or popover content here, so onPopoverClick keeps
        // its null default.
        sectionContent(
            section = section,
            showIcon = showIcon,
            hideHeader = hideHeader,
            startPadding = startPadding,
            endPadding = endPadding,
            footerContent = footerContent,
            onStringClick = onStringClick,
            showFootnoteTrailingIcon = showPriceAsButton && showFootnoteTrailingIcon,
            showPriceAsButton = showPriceAsButton,
            messageContent = messageContent,
            onMessageClick = onMessageClick
        )
    }
}

/**
 * Pads the outer column with the caller's horizontal padding and a top dimension, with no bottom
 * padding. The inner column renders the header, messages, line items, divider, totals, footer and
 * section.content(), in that order. footerContent is placed after the inner column in its own Box.
 */
@Composable
fun sectionContent(
    section: BookingSummaryLayout,
    showIcon: Boolean = false,
    hideHeader: Boolean = false,
    startPadding: Dp,
    endPadding: Dp,
    footerContent: (@Composable () -> Unit)? = null,
    onStringClick: ((String) -> Unit)? = null,
    showFootnoteTrailingIcon: Boolean = false,
    showPriceAsButton: Boolean = false,
    messageContent: @Composable (FooterSlot) -> Unit = {},
    onMessageClick: () -> Unit = {},
    onPopoverClick: ((SeatListItem) -> Unit)? = null
) {
    // Compact mode needs both the experiment flag and the caller's showPriceAsButton. Every child
    // given showPriceAsButton or isInPriceButtonExperiment receives this combined value, not the
    // raw argument.
    val isCompact = isPriceDetailsCompactEnabled(LocalExperimentEvaluator.current) && showPriceAsButton

    Column(
        modifier = Modifier
            .semantics { isTraversalGroup = true }
            .padding(
                start = startPadding,
                top = dimensionResource(R.dimen.dialog__full_screen__spacing_inner_vert),
                end = endPadding
            )
            .testTag("PriceDetailsSection")
    ) {
        // With a footer below, the content scrolls and takes the remaining height
        val contentModifier = if (footerContent != null) {
            // With a footer present, weight(1f) gives the scrolling column only the height the
            // footer Box leaves, so the footer stays below the content instead of scrolling away
            // with it.
            Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .weight(1f)
        } else {
            Modifier.fillMaxWidth()
        }
        // Compact mode packs the children with spacing1 instead of spacing4.
        val verticalArrangement = if (isCompact) {
            Arrangement.spacedBy(DesignTokens.spacing1)
        } else {
            Arrangement.spacedBy(DesignTokens.spacing4)
        }
        Column(modifier = contentModifier, verticalArrangement = verticalArrangement) {
            if (!hideHeader) {
                headerSection(header = section.header)
            }

            // A null list is passed when the section has no messages.
            MessageList(
                section.messages?.items?.map { it.fragment },
                onClick = onMessageClick,
                trailingContent = messageContent
            )

            lineItemContent(
                section = section,
                showIcon = showIcon,
                defaultExpanded = true,
                onItemInfoClick = onPopoverClick,
                onStringClick = onStringClick,
                isInPriceButtonExperiment = isCompact
            )

            // In compact mode this spacer takes the place of the divider, which is skipped below.
            if (isCompact) {
                Spacer(modifier = Modifier.height(DesignTokens.spacing5))
            }

            // Displays a divider if there are totals to render
            if (!section.totals.isNullOrEmpty() && !isCompact) {
                // Drawn only when at least one total exists and the layout is not compact.
                EGDSDivider(modifier = Modifier.padding(vertical = DesignTokens.spacing3))
            }

            totalSection(
                items = section.totals,
                onClick = onPopoverClick,
                showIcon = showFootnoteTrailingIcon,
                showPriceAsButton = isCompact
            )

            footerSection(
                footer = section.footer,
                showFootnoteTrailingIcon = showFootnoteTrailingIcon,
                showPriceAsButton = isCompact
            )
            // Whatever section.content() emits goes last, inside the scrolling column and after
            // the footer.
            section.content()
        }
        // Stays outside the weighted column, so it is measured at its own size; it is empty when
        // footerContent is null.
        Box(modifier = Modifier.wrapContentSize()) {
            footerContent?.invoke()
        }
    }
}

/**
 * Builds three callbacks for each line item and renders the item. The badges follow the first
 * item, and spacers separate the items.
 */
@Composable
fun lineItemContent(
    section: BookingSummaryLayout,
    showIcon: Boolean = false,
    defaultExpanded: Boolean = false,
    onItemInfoClick: ((SeatListItem) -> Unit)? = null,
    onStringClick: ((String) -> Unit)? = null,
    isInPriceButtonExperiment: Boolean
) {
    val isBetaEnabled = isPriceDetailsBetaEnabled(LocalExperimentEvaluator.current)
    Column(
        modifier = Modifier.testTag("PriceDetailsLineItemContent"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing1)
    ) {
        // A null lineItems list renders an empty column.
        section.lineItems?.forEachIndexed { index, item ->
            val title = item.title ?: ""
            val value = item.value ?: ""
            // Always passed as non-null, but does something only for items with an infoIcon. It
            // prefers the converted additionalInfoFragment and falls back to additionalInfo when
            // the fragment is absent or toSeatListItem returns null for it.
            val onClick = {
                if (item.infoIcon != null) {
                    val popoverInfo = item.additionalInfoFragment?.toSeatListItem() ?: item.additionalInfo
                    if (popoverInfo != null && onItemInfoClick != null) {
                        onItemInfoClick(popoverInfo)
                    }
                }
            }
            // Null unless popoverInfo has content, so items without popover content get no info
            // callback.
            val onInfoClick: (() -> Unit)? = if (item.popoverInfo?.hasContent == true) {
                {
                    val popoverInfo = item.popoverInfo
                    if (popoverInfo != null && onItemInfoClick != null) {
                        onItemInfoClick(popoverInfo)
                    }
                }
            } else {
                null
            }
            // Built only when both a handler and a linkValue exist; the lambda passes that link
            // string to onStringClick.
            val onLinkClick: (() -> Unit)? = if (onStringClick == null) {
                null
            } else {
                item.linkValue?.let { link -> { onStringClick(link) } }
            }

            PriceDetailsLineItemView(
                title,
                value,
                item.descriptions,
                item.accessibility,
                item.icon,
                item.secondaryIcon,
                item.infoIcon,
                showIcon,
                item.titleTheme,
                item.valueTheme,
                onClick,
                onInfoClick,
                defaultExpanded,
                item.price,
                onLinkClick,
                isInPriceButtonExperiment
            )

            // Both badges are rendered after the first item only, and only when beta is on. They
            // appear even if the section's badge is null, because the helpers substitute empty
            // models.
            if (index == 0 && isBetaEnabled) {
                PricingLoyaltyBadge(Modifier.testTag("PricingLoyaltyBadge"), section.loyaltyBadge)
            }
            if (index == 0 && isBetaEnabled) {
                PricingProgramBadge(Modifier.testTag("PricingProgramBadge"), section.programBadge)
            }

            // Adds a gap after every item except the last. Because the spacer is itself a child,
            // the column's spacing1 also applies on each side of it, giving spacing1 + spacing4 +
            // spacing1 between items in normal mode (spacing3 in the middle when compact).
            if (index != section.lineItems.lastIndex) {
                if (isInPriceButtonExperiment) {
                    Spacer(modifier = Modifier.height(DesignTokens.spacing3))
                } else {
                    Spacer(modifier = Modifier.height(DesignTokens.spacing4))
                }
            }
        }
    }
}

/**
 * True when any line item or total has an infoIcon, any total has a disclaimer, or any line item
 * or total has popoverInfo with content. Null lists count as false. A section whose only total
 * carries a disclaimer therefore returns true.
 */
@Composable
fun isBottomSheetVisible(section: BookingSummaryLayout): Boolean =
    section.lineItems?.any { it.infoIcon != null } == true ||
            section.totals?.any { it.infoIcon != null } == true ||
            section.totals?.any { it.disclaimer != null } == true ||
            section.lineItems?.any { it.popoverInfo?.hasContent == true } == true ||
            section.totals?.any { it.popoverInfo?.hasContent == true } == true

// Hides the sheet when it is visible, shows it otherwise.
fun toggleBottomSheet(coroutineScope: CoroutineScope, bottomSheetDialogState: ModalBottomSheetState) {
    // show and hide suspend while the sheet animates, so they run in the composition's coroutine
    // scope; isVisible is read when the coroutine starts.
    coroutineScope.launch {
        if (bottomSheetDialogState.isVisible) {
            bottomSheetDialogState.hide()
        } else {
            bottomSheetDialogState.show()
        }
    }
}

@Composable
fun PricingLoyaltyBadge(modifier: Modifier = Modifier, loyaltyBadge: LoyaltyBadgeModel?) {
    // A missing badge becomes a model with all six fields null, so LoyaltyBadge is always called.
    val badgeData = loyaltyBadge?.copy() ?: LoyaltyBadgeModel(null, null, null, null, null, null)
    LoyaltyBadge(
        modifier
            .padding(top = DesignTokens.spacing3)
            .testTag("EGDSLoyaltyBadge"),
        badgeData
    )
}

@Composable
fun PricingProgramBadge(modifier: Modifier = Modifier, programBadge: BadgeModel?) {
    // As with the loyalty badge, a null model is replaced by one with all six fields null.
    val badgeData = programBadge?.copy() ?: BadgeModel(null, null, null, null, null, null)
    ProgramBadge(
        modifier
            .padding(top = DesignTokens.spacing2)
            .testTag("PricingProgramBadge")
            .padding(top = DesignTokens.spacing2),
        badgeData
    )
}

/**
 * Renders each total through PriceDetailsLineItemPlaceholder, marking the first one (index 0) as
 * the total line item.
 */
@Composable
fun totalSection(
    items: List<ObreVioConfig>?,
    onClick: ((SeatListItem) -> Unit)? = null,
    showIcon: Boolean = false,
    showPriceAsButton: Boolean
) {
    items?.mapIndexed { index, item ->
        val isTotalLineItem = index == 0
        // An info action exists only when the popover has content and a handler was supplied.
        val hasPopoverInfo = item.popoverInfo?.hasContent == true && onClick != null
        // In compact mode, every total except the first gets a spacing3 gap above it.
        if (showPriceAsButton && index != 0) {
            Spacer(modifier = Modifier.height(DesignTokens.spacing3))
        }
        // Always present; initializeClick decides at tap time whether anything opens.
        val itemClick = { initializeClick(item, onClick) }
        val itemInfoClick: (() -> Unit)? = if (hasPopoverInfo) {
            { initializeInfoClick(item, onClick) }
        } else {
            null
        }

        PriceDetailsLineItemPlaceholder(
            item = item,
            isTotalLineItem = isTotalLineItem,
            onClick = itemClick,
            onInfoClick = itemInfoClick,
            showIcon = showIcon,
            showPriceAsButton = showPriceAsButton
        )
    }
}

/**
 * Builds the popover info from the additional information fragment, or null when it has no content.
 */
fun AdditionalInfoFragment.toSeatListItem(): SeatListItem? {
    // Collects across all items in order. Headings with null text are skipped, every paragraph's
    // text is kept, and list entries go through toInfoListItem. For example, one item with a
    // heading and another with two paragraphs give one heading, two paragraphs and no list items,
    // which yields a non-null result.
    val listItems = ArrayList<InfoListItem>()
    val headings = ArrayList<String>()
    val paragraphs = ArrayList<String>()
    for (item in items) {
        val fragment = item.fragment
        val heading = fragment.heading
        if (heading != null) {
            val text = heading.title.fragments.text
            if (text != null) {
                headings.add(text)
            }
        }
        val body = fragment.body
        if (body != null) {
            for (paragraph in body.fragments.paragraphs) {
                paragraphs.add(paragraph.text)
            }
        }
        listItems.addAll(fragment.list?.items?.map { toInfoListItem(it) } ?: emptyList())
    }
    if (headings.isEmpty() && paragraphs.isEmpty() && listItems.isEmpty()) {
        return null
    }
    return SeatListItem(headings, paragraphs, listItems)
}

/**
 * The header section of the price details
 * @param header the price details header
 */
@Composable
fun headerSection(header: String?) {
    // A null header renders nothing, including the spacer.
    header?.let {
        EGDSText(it, ComposeFlags.Heading(TextWeight.MEDIUM))
        Spacer(modifier = Modifier.height(DesignTokens.spacing2))
    }
}

/**
 * The footer of the Price Details
 * @param footer the footer to render in the price details
 */
@Composable
fun footerSection(
    footer: QueryConfig,
    showFootnoteTrailingIcon: Boolean,
    showPriceAsButton: Boolean
) {
    // Returns early when the footnote and the items are both null or empty.
    if (footer.footnote.isNullOrEmpty() && footer.items.isNullOrEmpty()) {
        return
    }
    // Compact mode adds a spacing5 spacer and then spacing1 top padding; otherwise only spacing2
    // top padding is used.
    if (showPriceAsButton) {
        Spacer(modifier = Modifier.height(DesignTokens.spacing5))
    }
    val topPadding = if (!showPriceAsButton) DesignTokens.spacing2 else DesignTokens.spacing1
    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing2),
        modifier = Modifier
            .padding(top = topPadding)
            .testTag("FooterSectionColumn")
    ) {
        // The footnote uses normal weight under beta and medium otherwise; footer items use their
        // own weight through mapTextWeight.
        val footnoteWeight =
            if (isPriceDetailsBetaEnabled(LocalExperimentEvaluator.current)) TextWeight.NORMAL else TextWeight.MEDIUM
        // Render footnote if it is not null
        footer.footnote?.let {
            footerLineItem(
                it,
                footnoteWeight,
                showTrailingIcon = showFootnoteTrailingIcon,
                showPriceAsButton = showPriceAsButton
            )
        }
        // Render footer items if specified
        footer.items?.forEach {
            // An item with null text is still rendered, using an empty string rather than being
            // skipped.
            footerLineItem(
                it.text ?: "",
                mapTextWeight(it.textWeight),
                it.icon,
                it.link,
                showFootnoteTrailingIcon,
                showPriceAsButton
            )
        }
    }
}

// Opens the total item's additional information, falling back to its own info.
fun initializeClick(
    totalItem: ObreVioConfig,
    onClick: ((SeatListItem) -> Unit)?
) {
    // Does nothing when neither source yields info or when no handler was supplied, as happens in
    // the branch of priceSection without a sheet.
    val popoverInfo = totalItem.additionalInfoFragment?.toSeatListItem() ?: totalItem.additionalInfo
    if (popoverInfo != null && onClick != null) {
        onClick(popoverInfo)
    }
}

/**
 * Checks hasContent again, so a direct call with an empty popover does nothing even though
 * totalSection builds this lambda only for popovers with content.
 */
fun initializeInfoClick(
    totalItem: ObreVioConfig,
    onClick: ((SeatListItem) -> Unit)?
) {
    val popoverInfo = totalItem.popoverInfo
    if (popoverInfo != null && popoverInfo.hasContent && onClick != null) {
        onClick(popoverInfo)
    }
}
