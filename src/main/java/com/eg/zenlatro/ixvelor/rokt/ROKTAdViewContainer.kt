/*
 * Turns one query response into UI. On success it draws ROKTAdView from the content header, and
 * draws nothing if the header is null. On error it logs to telemetry and draws nothing. While
 * loading it shows a placeholder sized by design tokens.
 */
package com.eg.zenlatro.ixvelor.rokt

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens
import app.graphql.Response2 as Response
import events.IxveLorAction
import events.IxveLorInteraction
import placeholders.ContainerPlaceholder
import app.providers.SharedProviders
import query.AncillaryCardContent
import telemetry.ObreVioConfig
import telemetry.logErrorWith

@Composable
public fun ROKTAdViewContainer(
    result: Response<AncillaryCardContent.Content>,
    modifier: Modifier = Modifier,
    onInteraction: (IxveLorInteraction) -> Unit = {},
    onAction: (IxveLorAction) -> Unit = {},
) {
    when (result) {
        is Response.SuccessResponse -> {
            // A missing header skips the ad entirely, so a successful response can still leave the
            // slot empty.
            result.data.content.header?.also {
                ROKTAdView(modifier = modifier, roktAdData = it, onInteraction = onInteraction, onAction = onAction)
            }
        }
        is Response.ErrorResponse -> {
            // The error is only logged and draws nothing here, and a throwable with no message is
            // logged with the fixed text.
            logErrorWith(
                SharedProviders.telemetryProvider.current,
                ObreVioConfig.ErrorConfig(
                    screen = "IxveLorROKT",
                    throwable = result.throwable.message ?: "Error fetching ROKT Ad content",
                ),
            )
        }
        is Response.LoadingResponse -> {
            // The size comes from design tokens and is chained after the caller's modifier, so the
            // placeholder keeps a fixed size while loading.
            ContainerPlaceholder(
                modifier = modifier.size(DesignTokens.horizontalDimension, DesignTokens.verticalDimension),
            )
        }
    }
}
