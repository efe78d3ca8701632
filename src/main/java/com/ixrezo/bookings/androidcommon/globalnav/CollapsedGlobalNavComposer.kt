/*
 * Renders a collapsed global navigation header block in Compose by placing a GlobalNavHeader
 * inside GlobalNavScaffold and filling it from the block's logo, location, name and button fields.
 * The scaffold supplies a selector result, which is mapped into the header's items. Every tap
 * handler forwards an action object to the caller's onAction.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.action.EnableLocationAccessAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.CollapsedGlobalNavHeaderItem

import h51.GlobalNavHeader

import k51.SignInState

import xl1.GlobalNavScaffold
import xl1.SelectorResult

class CollapsedGlobalNavComposer(
    internal val loyaltyOneKeyCashConfigFactory: LoyaltyOneKeyCashConfigFactory,
    private val productSelectorMapper: ProductSelectorMapper,
) : AbstractBlockComposer<CollapsedGlobalNavHeaderItem>() {
    @Composable
    override fun Content(
        block: CollapsedGlobalNavHeaderItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit,
    ) {
        // The scaffold passes its result as it; newItems stays null whenever it.a() returns null,
        // so the fallback below applies.
        GlobalNavScaffold { it ->
            val newItems: List<AppGlobalNavItem>? = it.a()?.let { selector -> productSelectorMapper.mapToAppGlobalNavItems(selector) }
            // The loyalty config is built on every recomposition from enabledExternalFeature,
            // warmStartNameItem and onAction.
            GlobalNavHeader(
                logo = block.logo,
                // While the selector is loading no items are shown; otherwise fall back to the block's buttons
                items = if (it is SelectorResult.Loading) null else newItems ?: block.buttons,
                locationInfo = block.locationInfoItem?.data,
                nameTitle = block.warmStartNameItem?.title,
                logoContentDescription = block.logoContentDescription,
                enabledExternalFeature = block.enabledExternalFeature,
                loyaltyOneKeyCashFeatureConfig = loyaltyOneKeyCashConfigFactory.getLoyaltyOneKeyCashConfig(
                    block.enabledExternalFeature,
                    block.warmStartNameItem,
                    onAction
                ),
                signInState = SignInState(
                    signInTitle = block.warmStartNameItem?.signInTitle,
                    onSignInTap = remember(block, onAction) {
                        {
                            // Remembered on block and onAction, so the lambda is rebuilt only when
                            // either changes; the tap does nothing when warmStartNameItem or its
                            // signInAction is null.
                            block.warmStartNameItem?.signInAction?.let { onAction(it) }
                        }
                    }
                ),
                onTitleTap = remember(block, onAction) {
                    {
                        // Same rule as sign-in: a missing warmStartNameItem or action makes the
                        // title tap a no-op.
                        block.warmStartNameItem?.action?.let { onAction(it) }
                    }
                },
                onLocationPermissionClick = remember(onAction) {
                    {
                        // Keyed only on onAction, because the handler reads no block data.
                        onAction(EnableLocationAccessAction)
                    }
                },
                onItemTap = remember(onAction) {
                    { item: AppGlobalNavItem ->
                        onAction(item.action)
                    }
                }
            )
        }
    }
}
