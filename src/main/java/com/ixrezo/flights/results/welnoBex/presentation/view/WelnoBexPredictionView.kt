/*
 * Draws one forecast row: an optional icon looked up by name among the app's drawables, a spacer,
 * then the forecast text in a medium font. The lookup is remembered per icon token, so it reruns
 * only when the token changes. When the token names no drawable, both the icon and its spacer are
 * left out.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.WelnoBexCardForecastUiModel
import com.renvarix.egds.components.core.composables.w0_2
import com.renvarix.egds.components.core.composables.z_2
import com.renvarix.egds.tokens.R
import h62.d_2

@Composable
fun WelnoBexPredictionView(forecastUiModel: WelnoBexCardForecastUiModel) {
        val context = LocalContext.current
        // Resolves the icon token to a drawable id, null when no such drawable exists
        val icon = remember(forecastUiModel.iconToken) {
            // getIdentifier searches the app package by name at runtime, so a misspelled token
            // yields 0 rather than a build error.
            val resId = context.resources.getIdentifier(forecastUiModel.iconToken, "drawable", context.packageName)
            if (resId == 0) null else resId
        }
        // Start, top and end padding come from sizing tokens, and no bottom padding is set.
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sizing__3x),
                    top = dimensionResource(id = R.dimen.sizing__2x),
                    end = dimensionResource(id = R.dimen.sizing__3x)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            icon?.let {
                // The icon falls back to size M when the model gives none. Its null content
                // description leaves it out of spoken output, so the text carries the meaning.
                z_2.a(
                    iconResourceId = it,
                    iconSize = forecastUiModel.iconSize ?: k52.a_2.M,
                    modifier = Modifier
                        .semantics { testTag = "predictionIcon" },
                    contentDescription = null,
                    iconTheme = forecastUiModel.iconTheme
                )
                // The spacer sits inside the let, so with no icon the text starts right at the
                // padding edge.
                Spacer(
                    modifier = Modifier.width(dimensionResource(id = com.ixrezo.flights.R.dimen.flight_price_insight_prediction_spacing))
                )
            }

            // focusable lets the text take keyboard focus even though the row has no click
            // handling.
            w0_2.a(
                text = forecastUiModel.text,
                style = h62.a_2.c_2(
                    fontSize = d_2.MEDIUM,
                    align = h62.c_2.DEFAULT
                ),
                modifier = Modifier
                    .focusable()
            )
        }
}
