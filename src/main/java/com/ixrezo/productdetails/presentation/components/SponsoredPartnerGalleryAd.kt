/*
 * Draws the sponsored ad gallery slot, which is always enabled but composes nothing when the
 * details state holds no sponsoredAdData. Two remembered handlers turn ad callbacks into page
 * actions: g_2.a_2 clicks become NavigateToLink, f_2.b_2 actions become FireMesoBeacon, and other
 * kinds are ignored. The experiment-backed isEagerFetchEnabled check then chooses between wrapping
 * j_2.i in c_2.c, sized from the screen height, and calling j_2.i directly with a d_2
 * transformation driven by showPlaceholder.
 */
package com.ixrezo.productdetails.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.presentation.getContentTransformation
import com.ixrezo.productdetails.presentation.pdpContainerComponentTopPadding
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId

import do2.e0_2
import do2.q_2

import m72.j_2

import n81.d_2

import rh2.f_2
import rh2.g_2
import rh2.h_2

import sh2.c_2

class SponsoredPartnerGalleryAd : ProductDetailsComponent() {
    override val identifier = ProductDetailsComponentId.SPONSORED_AD_GALLERY
    override val isEnabled: Boolean = true

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        showPlaceholder: Boolean,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        val detailsData = detailsState.value
        // With no ad data the slot emits no layout at all, not even the padded Box.
        val partnerGalleryData = detailsData.sponsoredAdData ?: return

        val context = e0_2.C()

        // Keyed on onAction, so the same lambda survives recompositions and is rebuilt only when
        // the caller passes a new callback.
        val interactionHandler: (g_2) -> Unit = remember(onAction) {
            { interaction ->
                if (interaction is g_2.a_2) {
                    // Any other g_2 subtype is dropped.
                    onAction(ProductDetailsAction.NavigateToLink(interaction.a().a().a()))
                }
            }
        }

        val actionHandler: (f_2) -> Unit = remember(onAction) {
            { action ->
                if (action is f_2.b_2) {
                    // Other f_2 subtypes fire nothing.
                    onAction(ProductDetailsAction.FireMesoBeacon(action.a()))
                }
            }
        }

        val modifierFinal = modifier.pdpContainerComponentTopPadding(24.dp)
        Box(modifier = modifierFinal) {
            // Ad content is shown inside the lazy-fetch container when eager fetching is turned off
            if (q_2.M().current.isEagerFetchEnabled()) {
                // The configuration's integer screen height becomes a Dp value for h_2.a.
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                c_2.c(
                    aSponsoredData = h_2.a(screenHeight),
                    shouldEagerFetch = true,
                ) {
                    j_2.i(
                        brandedAdsContext = context,
                        sponsoredAdData = detailsState.value.sponsoredAdData!!,
                        onAdClicked = interactionHandler,
                        onAdAction = actionHandler,
                    )
                }
            } else {
                // Both d_2 flags follow showPlaceholder, so a placeholder render sets each to true
                // and a loaded render sets each to false.
                j_2.i(
                    brandedAdsContext = context,
                    sponsoredAdData = partnerGalleryData,
                    onAdClicked = interactionHandler,
                    onAdAction = actionHandler,
                    contentTransformation = d_2(
                        shouldUseDefaultTransition = showPlaceholder,
                        isMesoEnabled = showPlaceholder,
                        contentTransformation = getContentTransformation()
                    ),
                )
            }

        }
    }
}
