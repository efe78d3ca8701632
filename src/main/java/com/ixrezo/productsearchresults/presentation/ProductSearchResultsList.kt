/*
 * Shows the lodging property listing and turns its interactions into ProductSearchResultsAction
 * values. It resolves the APP_SHELL_LODGING_SRP experiment and provides the result through a
 * composition local around s0_2.y. Four interaction types are mapped to their own actions, and
 * every other interaction is wrapped in ProductSearchAction, so none is dropped. A fixed p_2
 * controller goes with the listing; only its isOneKeyEnabled flag depends on the caller.
 */
package com.ixrezo.productsearchresults.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import bg1.w0_2

import d32.h1_2
import d32.p_2
import d32.s0_2

import do2.q_2

@Suppress("LongMethod")
@Composable
fun ProductSearchResultsList(modifier: Modifier, inputParamsState: State<t32.a_2>, teldaLiaBannerConfig: w0_2? = null, onAction: (ProductSearchResultsAction) -> Unit, isOneKeyActive: Boolean) {

    // The flag is true only when the experiment resolves to variant 1; any other variant leaves it
    // false.
    val appShellLodgingSrpEnabled = q_2.M().current.resolveExperiment("APP_SHELL_LODGING_SRP")
        .isVariant1()

    CompositionLocalProvider(
        value = q_2.O().c(appShellLodgingSrpEnabled),
        content = {
            s0_2.y(
                modifier = modifier.testTag("lodgingPropertyListing"),
                shopInputState = inputParamsState,
                teldaLiaBannerConfig = teldaLiaBannerConfig,
                onInteraction = { interaction ->
                    when (interaction) {
                        is h1_2.m_2 -> {
                            onAction(ProductSearchResultsAction.ErrorEvent(interaction.b(), interaction.a()))
                        }

                        is h1_2.n_2 -> {
                            // Always sends enablePlayback = false, whatever the interaction holds.
                            onAction(ProductSearchResultsAction.CollapsePlayback(enablePlayback = false))
                        }
                        is h1_2.n0_2 -> {
                            onAction(ProductSearchResultsAction.SaveTripLoading(interaction.a()))
                        }
                        is h1_2.o0_2 -> {
                            onAction(ProductSearchResultsAction.SaveTripResponse(interaction.a()))
                        }

                        else -> {
                            // This catch-all means a new interaction type reaches the view model
                            // unchanged unless a branch is added above it.
                            onAction(ProductSearchResultsAction.ProductSearchAction(interaction))
                        }
                    }
                },
                shopController = getUniversalShopConfig(isOneKeyActive),
            )
        },
    )
}

@Stable
private fun getUniversalShopConfig(isOneKeyActive: Boolean) = object : p_2 {
    override fun fromPackages(): Boolean = false
    override val isInstallmentPlanEnabled: Boolean
        get() = false
    override val isAlroTiaBannerActive: Boolean
        get() = false

    override val isOneKeyEnabled: Boolean
        get() = isOneKeyActive

    override val isQuickFilterEnabled: Boolean
        get() = true
}
