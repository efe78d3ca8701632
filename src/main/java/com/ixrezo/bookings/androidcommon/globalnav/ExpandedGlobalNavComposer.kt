/*
 * Renders an expanded global navigation header block by passing the block's logo, background,
 * buttons, location data, accessibility texts and a loyalty config to AppGlobalNavHeader. Content
 * computes the loyalty config and theme once, then takes one of two paths: a direct header call,
 * or a header built inside the querySubscription lambda given to g_2.b, where
 * productSelectorMapper turns result data into buttons. Both paths send taps to onAction: the
 * warm-start and sign-in actions only when non-null, the location button as
 * EnableLocationAccessAction, and other buttons as their own action.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.action.EnableLocationAccessAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.ExpandedGlobalNavHeaderItem

import h51.AppGlobalNavHeader

import h62.c_2

import k51.d_2

import xl1.e_2
import xl1.g_2

/**
 * loyaltyOneKeyCashConfigFactory is consulted only for the d_2.LOYALTY feature;
 * productSelectorMapper is used only on the query path.
 */
class ExpandedGlobalNavComposer(
    private val loyaltyOneKeyCashConfigFactory: LoyaltyOneKeyCashConfigFactory,
    private val productSelectorMapper: ProductSelectorMapper
) : AbstractBlockComposer<ExpandedGlobalNavHeaderItem>() {
    /**
     * The values computed before the branch are shared by both header calls, so the two paths get
     * the same loyalty tier and theme.
     */
    @Composable
    override fun Content(
        block: ExpandedGlobalNavHeaderItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        // Any enabledExternalFeature other than d_2.LOYALTY gives a null loyaltyTier to the
        // header.
        val loyaltyConfig = if (block.enabledExternalFeature == d_2.LOYALTY) {
            // warmStartNameItem may be null here; onAction is handed on as well.
            loyaltyOneKeyCashConfigFactory.getLoyaltyOneKeyCashConfig(block.enabledExternalFeature, block.warmStartNameItem, onAction)
        } else null
        // A block with zero buttons gets c_2.EMPHASIS and one with any buttons gets
        // c_2.ALWAYS_LIGHT; on the query path the theme still follows block.buttons, so an empty
        // block list with mapped buttons still uses EMPHASIS.
        val theme = if (block.buttons.isEmpty()) c_2.EMPHASIS else c_2.ALWAYS_LIGHT
        // When true, block.buttons are shown as they are and no query result or mapper is
        // involved.
        if (block.supportSharedUILodgingSearchFormOnHCom) {
            // A null warmStartNameItem gives null accessibility texts and warm-start and sign-in
            // lambdas that do nothing.
            AppGlobalNavHeader(
                brandLogo = block.logo,
                backgroundBackgroundImage = block.background,
                buttons = block.buttons,
                locationInfoData = block.locationInfoItem?.data,
                enabledExternalFeature = block.enabledExternalFeature,
                warmStartAccessibilityText = block.warmStartNameItem?.title,
                signInAccessibilityText = block.warmStartNameItem?.signInTitle,
                logoAccessibilityText = block.logoContentDescription,
                loyaltyTier = loyaltyConfig,
                onWarmStartButtonClick = {
                    block.warmStartNameItem?.action?.let { onAction(it) }
                },
                onWarmStartSignInClick = {
                    block.warmStartNameItem?.signInAction?.let { onAction(it) }
                },
                onLocationButtonClick = {
                    onAction(EnableLocationAccessAction)
                },
                onButtonClick = { onAction(it.action) },
                theme = theme,
            )
        } else {
            // Buttons mapped from the query result win over the block's own buttons;
            // a result of type e_2.b_2 shows no buttons at all.
            g_2.b(
                querySubscription = { result ->
                    val appGlobalNavItems = result.a()?.let { productSelectorMapper.mapToAppGlobalNavItems(it) }
                    AppGlobalNavHeader(
                        brandLogo = block.logo,
                        backgroundBackgroundImage = block.background,
                        buttons = if (result is e_2.b_2) null else appGlobalNavItems ?: block.buttons,
                        locationInfoData = block.locationInfoItem?.data,
                        enabledExternalFeature = block.enabledExternalFeature,
                        warmStartAccessibilityText = block.warmStartNameItem?.title,
                        signInAccessibilityText = block.warmStartNameItem?.signInTitle,
                        logoAccessibilityText = block.logoContentDescription,
                        loyaltyTier = loyaltyConfig,
                        onWarmStartButtonClick = {
                            block.warmStartNameItem?.action?.let { onAction(it) }
                        },
                        onWarmStartSignInClick = {
                            block.warmStartNameItem?.signInAction?.let { onAction(it) }
                        },
                        onLocationButtonClick = {
                            onAction(EnableLocationAccessAction)
                        },
                        onButtonClick = { onAction(it.action) },
                        theme = theme,
                    )
                },
            )
        }
    }
}
