/*
 * Renders the product-selector global navigation header block in Compose: a greeting, brand and
 * location header followed, on most build flavors, by a product grid whose selections become
 * navigation actions. Grid data comes from the result that g_2.b hands to its callback, mapped
 * through productSelectorMapper, and falls back to the block's own productSelectorGridList when
 * that mapping yields null. Every interaction leaves through onAction, either as an action stored
 * on the block's warm-start item, as EnableLocationAccessAction, or as an action built by
 * actionFactory.lobAction. The build flavor from buildConfigProvider decides whether the grid, a
 * spacer or nothing follows the header.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixrezo.bookings.androidcommon.action.EnableLocationAccessAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.ProductSelectorGlobalNavHeaderItem
import com.ixrezo.bookings.platformfeatures.buildconfig.BuildConfigProvider
import com.renvarix.egds.tokens.c_2

import cz2.p_2

import i13.e_2

import kf2.g_2

import mf2.f_2
import mf2.l_2

class ProductSelectorGlobalNavComposer(
    private val actionFactory: ProductSelectorActionFactory,
    private val loyaltyOneKeyCashConfigFactory: LoyaltyOneKeyCashConfigFactory,
    private val productSelectorMapper: ProductSelectorMapper,
    private val buildConfigProvider: BuildConfigProvider,
) : AbstractBlockComposer<ProductSelectorGlobalNavHeaderItem>() {

    @Composable
    override fun Content(
        block: ProductSelectorGlobalNavHeaderItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit,
    ) {
        // Provides e_2(3, spacing = c_2.K4) under p_2.h() to every composable inside this block,
        // including the header and the grid.
        CompositionLocalProvider(
            p_2.h() provides e_2(3, spacing = c_2.K4),
        ) {
            g_2.b({ result ->
                result.a()?.let {
                    // When result.a() is null the mapping is skipped and gridList is null, but the
                    // outer plain let still runs, so the header is drawn even without data.
                    productSelectorMapper.mapToGridList(it, canUsePromoTemplate = true)
                }.let { gridList ->
                    Column {
                        // A logo of 0 is treated as absent and null is passed as brandLogo instead
                        // of 0.
                        val logo: Int? = if (block.logo != 0) block.logo else null

                        // The two warm-start callbacks do nothing when warmStartNameItem or the
                        // chosen action on it is null, while the location callback dispatches
                        // EnableLocationAccessAction unconditionally. The loyalty config is
                        // rebuilt from the factory each time this content recomposes.
                        lx1.e_2.e(
                            modifier = modifier.wrapContentHeight(),
                            brandLogo = logo,
                            brandLogoContentDescription = block.brandLogoContentDescription,
                            loyaltyTierStartHorizontalPadding = PaddingValues(0.dp),
                            loyaltyTierEndHorizontalPadding = PaddingValues(0.dp),
                            warmGreeting = block.warmStartNameItem?.title,
                            warmGreetingSignedIn = block.warmStartNameItem?.signInTitle,
                            enabledExternalFeature = block.enabledExternalFeature,
                            loyaltyOneKeyCashConfig = loyaltyOneKeyCashConfigFactory.getLoyaltyOneKeyCashConfig(block.enabledExternalFeature, block.warmStartNameItem, onAction),
                            locationData = block.locationInfoItem?.data,
                            contentModifier = Modifier.padding(vertical = c_2.m5).fillMaxWidth(),
                            onNameWarmStartClicked = {
                                block.warmStartNameItem?.action?.let(onAction)
                            },
                            onSignInClicked = {
                                block.warmStartNameItem?.signInAction?.let(onAction)
                            },
                            onEnableLocationClicked = {
                                onAction(EnableLocationAccessAction)
                            },
                        )
                        // The product grid is not shown for the Vrbo brands; homeAwayBrands gets a spacer instead
                        if (buildConfigProvider.flavor == "homeAwayBrands" || buildConfigProvider.flavor == "vrbo") {
                            // For the vrbo flavor nothing at all follows the header.
                            if (buildConfigProvider.flavor == "homeAwayBrands") {
                                Spacer(modifier = Modifier.height(c_2.S4))
                            }
                        } else {
                            // A result of type kf2.e_2.b_2 always gets f_2(null), whatever was
                            // mapped. Any other result uses the mapped list, or the block's list
                            // when mapping gave null; for example, a non-b_2 result whose a() is
                            // null shows block.productSelectorGridList.
                            l_2.e(
                                modifier = modifier.wrapContentHeight(),
                                productSelectorGridList = when (result) {
                                    is kf2.e_2.b_2 -> f_2(null)
                                    else -> gridList ?: block.productSelectorGridList
                                },
                            ) {
                                // The trailing lambda receives a b33_2 value, which lobAction
                                // turns into a search-form action before it is passed to onAction.
                                onAction(actionFactory.lobAction(it))
                            }
                        }
                    }
                }
            })
        }
    }
}
