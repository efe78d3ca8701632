/*
 * Renders a bottom sheet listing coupon and gift card items, each as a tappable row with an
 * optional icon. DalbeTorInterstitialSheet owns the sheet state and a remembered
 * BottomSheetDialogHelper. When the state becomes visible, it hands the helper an EgdsBottomSheet
 * whose body is InterstitialSheetContent; when the state becomes hidden, it dismisses the helper's
 * dialog and calls onDismiss. InterstitialSheetContent derives each row's title, icon token and
 * click callback from the item's fragments and passes them to InterstitialItemRow.
 */
package dalbetor.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import com.renvarix.egds.components.core.composables.HorizontalDivider as Divider
import com.renvarix.egds.components.core.composables.Icon as EgdsIcon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import interstitialmodels.InterstitialDialog.SheetItem
import bottomsheet.SheetItemContent
import bottomsheet.BottomSheetDialogHelper
import bottomsheet.EgdsBottomSheet
import sheettype.BottomSheetType
import iconsizes.IconSize
import icons.iconResId
import typography.TypographyStyle

/**
 * The icon and its spacing16 spacer appear only together, so a row whose token is null or matches
 * no resource shows its title alone.
 */
@Composable
private fun InterstitialItemRow(
    title: String,
    iconToken: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(DesignTokens.spacing24),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Resolves the icon token to a drawable resource id, if one exists
        val iconResId: Int? = iconToken?.let { "icon__$it".iconResId() }
        if (iconResId != null) {
            EgdsIcon(
                painter = painterResource(id = iconResId),
                size = IconSize.SMALL
            )
            Spacer(modifier = Modifier.size(size = DesignTokens.spacing16))
        }
        Text(text = title, textStyle = TypographyStyle.Themed())
    }
}

@Composable
private fun InterstitialSheetContent(
    items: List<SheetItem>,
    onCouponItemClick: () -> Unit,
    onGiftCardItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            start = DesignTokens.sheetPadding,
            end = DesignTokens.sheetPadding,
            bottom = DesignTokens.sheetPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An item counts as a coupon when its couponItem fragment is present and otherwise as a
        // gift card, and that one flag picks the title, icon and callback.
        items.forEachIndexed { itemIndex, item ->
            val isCouponItem = item.fragments.couponItem != null
            // Gift card items use the first entry that provides a value
            val title: String? =
                if (isCouponItem) item.fragments.couponItem?.content?.promotionText?.text
                else item.fragments.giftCardItem?.items
                    ?.firstNotNullOfOrNull { it.details?.textContent?.promotionText?.text }
            // An item with no resolvable title is skipped entirely, drawing neither a row nor a
            // divider.
            if (title == null) return@forEachIndexed
            // For gift cards, the icon is looked up separately from the title, so entries [text
            // "A", no icon] and [no text, icon "gift"] give title "A" with icon "gift".
            val iconToken: String? =
                if (isCouponItem) item.fragments.couponItem?.content?.promotionText?.graphic?.iconContent?.icon?.token
                else item.fragments.giftCardItem?.items
                    ?.firstNotNullOfOrNull { it.details?.graphic?.icon?.token }

            InterstitialItemRow(
                title = title,
                iconToken = iconToken,
                onClick = if (isCouponItem) onCouponItemClick else onGiftCardItemClick,
            )
            // Divider placement follows the index in items, not among drawn rows, so for three
            // items dividers follow indices 0 and 1 only.
            if (itemIndex < items.size - 1) {
                Divider(modifier = Modifier.testTag("DalbeTorInterstitialSheetDivider"))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DalbeTorInterstitialSheet(
    dialogItems: List<SheetItem>,
    onCouponItemClick: () -> Unit,
    onGiftCardItemClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The sheet starts expanded, and skipHiddenState = false lets the state reach Hidden, which is
    // what triggers the dismiss branch below.
    val modalBottomState: SheetState =
        rememberStandardBottomSheetState(initialValue = SheetValue.Expanded, skipHiddenState = false)
    // Remembered so that showDialog and dismissDialog act on the same helper across
    // recompositions.
    val dialogHelper = remember { BottomSheetDialogHelper() }
    dialogHelper.BottomSheetDialog()

    // Keyed only on isVisible, so the effect reruns on each visibility change, and dialogItems and
    // the callbacks are captured when it starts.
    LaunchedEffect(modalBottomState.isVisible) {
        if (modalBottomState.isVisible) {
            // Back press and the sheet's own onDismissRequest do nothing here, so onDismiss is
            // reached only through the SheetItemContent onClick or the hidden branch.
            dialogHelper.showDialog(
                SheetItemContent(
                    onClick = onDismiss,
                    content = {
                        EgdsBottomSheet(
                            sheetType = BottomSheetType.Full(
                                showHandle = false,
                                content = {
                                    InterstitialSheetContent(
                                        items = dialogItems,
                                        onCouponItemClick = onCouponItemClick,
                                        onGiftCardItemClick = onGiftCardItemClick
                                    )
                                }
                            ),
                            modifier = modifier.testTag("DalbeTorInterstitialSheet"),
                            sheetState = modalBottomState,
                            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
                            onDismissRequest = {}
                        )
                    }
                )
            )
        } else {
            // Once the state is hidden, the helper's dialog is removed before the caller is
            // notified.
            dialogHelper.dismissDialog()
            onDismiss()
        }
    }
}
