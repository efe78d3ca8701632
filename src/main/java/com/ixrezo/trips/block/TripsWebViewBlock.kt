/*
 * Renders a trip template block that shows a web view only when the navigation arguments describe
 * a trip overview. The block state supplies both the arguments and the required flag. compose
 * turns the arguments into a web view input and, when one exists, lays out the web view in a
 * padded column. The web view's loading callback goes back to the template through
 * onLoadingStateChanged, tagged with this block's id.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.trips.template.TripTemplateLoadingState

import da.s0_2

import graphql.TripsWebViewInput

import tokens.Dimens

import tripswebview.TripsWebView

import webviewconfig.WebViewConfig

/**
 * blockId defaults to the web view block type, so a factory can leave it out, as
 * TripsWebViewBlockFactory does.
 */
class TripsWebViewBlock(
    override val blockId: String = TripBlockType.TRIP_WEB_VIEW.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit,
) : TripBlock {

    /**
     * Only the Overview variant produces an input; every other variant returns null, so compose
     * draws nothing for it.
     */
    private fun TripsViewArgs.toTripsWebViewInput(): TripsWebViewInput? {
        return when (this) {
            is TripsViewArgs.Overview -> TripsWebViewInput(
                tripViewId = s0_2.a.b(tripViewId),
                inviteId = s0_2.a.c(inviteId)
            )
            else -> null
        }
    }

    @Composable
    override fun compose() {
        val input = state.tripsViewArgs.toTripsWebViewInput()
        input?.let {
            Column(
                modifier = Modifier
                    .padding(Dimens.sectionSpacing)
                    .testTag("TripsWebViewBlock")
            ) {
                TripsWebView(
                    input = it,
                    // Reports the block as failed whenever the web view shows its error content
                    onLoadingStateChanged = {
                        onLoadingStateChanged(
                            blockId,
                            TripTemplateLoadingState.ERROR,
                            state.required
                        )
                    },
                    modifier = Modifier,
                    config = WebViewConfig,
                )
            }
        }
    }
}
